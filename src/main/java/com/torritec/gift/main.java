/*
 * Plugin entry point: on enable it binds the gift and giftadmin executors, a tab completer and the
 * GiftChest listener, then writes default config values and migrates an old size key.
 */
package com.torritec.gift;

import com.torritec.gift.cmd.AdminGift;
import com.torritec.gift.cmd.Command;
import com.torritec.gift.cmd.CommandCadeau;
import com.torritec.gift.listener.GiftChest;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	
	@Override
	public void onEnable() {	
		Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "Thank's for using Gift !");
		getCommand("gift").setExecutor(new CommandCadeau(this));	
		getCommand("giftadmin").setExecutor(new AdminGift(this));
		getCommand("giftadmin").setTabCompleter(new Command());
		getServer().getPluginManager().registerEvents(new GiftChest(this), this);
		loadConfig();
		// Migrates an old "size" setting to "rows", only when that key is there.
		if(getConfig().contains("chest_param.size")) {
			// Setting null removes the old key; rows is reset to 1 rather than taken from size.
			getConfig().set("chest_param.size", null);
			getConfig().set("chest_param.rows", 1);
			saveConfig();
		}
		
	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "See you on Gift!");
	}
	
	public void loadConfig() {
		// Fills missing keys from the bundled default config and writes them to disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
}
