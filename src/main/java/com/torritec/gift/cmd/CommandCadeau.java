/*
 * Handles /gift <player>: the sender's held stack leaves their inventory, gets a sender line and a
 * random tag in its lore, and is appended to a top-level config list named after the recipient.
 * The opening date in chest_param.date is parsed first so an online recipient is told whether the
 * gift can be opened yet.
 */
package com.torritec.gift.cmd;

import com.torritec.gift.main;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CommandCadeau implements CommandExecutor{
	
	private main main;
	
	public CommandCadeau(main main) {
		this.main = main;
	}
	
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String alias, String[] args) {
		if(cmd.getName().equalsIgnoreCase("gift")) {
			if(sender instanceof Player && sender.hasPermission("gift.use")) {	
				Player player = (Player) sender;
				main.reloadConfig();
				// A malformed date leaves date null after the catch, and gifts then count as locked.
				String myDate = main.getConfig().getString("chest_param.date");
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			    Date date = null;
				try {
					date = sdf.parse(myDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			    long millis = date == null ? Long.MAX_VALUE : date.getTime();
				if(args.length != 1) {
					player.sendMessage("§6======§cGIFT§6=======");
					player.sendMessage("§7/gift <player> : §eSend your hand's item in the Player's Gift Vault !");
					player.sendMessage("§6=================");
					return false;
				} else {
					if(args[0].equalsIgnoreCase("help") || player.getItemInHand().getType() == Material.AIR) {
						player.sendMessage("§6======§cGIFT§6=======");
						player.sendMessage("§7/gift <player> : §eSend your hand's item in the Player's Gift Vault !");
						player.sendMessage("§6=================");					
					} else {
						// The gift list is kept under the player's own name, whatever case was typed.
						for(OfflinePlayer p : Bukkit.getOfflinePlayers()) {
							// Without a match the name stays as typed, so a gift can be stored for
							// someone who never joined; if two known names differ only in case,
							// the last one found wins.
							if(args[0].equalsIgnoreCase(p.getName())) {
								args[0] = p.getName();
							}
						}
						// isRecipientKey refuses keys such as chest_param, which hold a section
						// rather than a list, so nothing leaves the hand.
						if(player.getItemInHand().getType() != null && args[0] != null && isRecipientKey(args[0])) {
							ItemStack kdo = new ItemStack(player.getItemInHand());
							player.sendMessage("§6x" + kdo.getAmount() + " " + kdo.getType() + "§b sent to: §d" + args[0]);
							// The lore is added only after removal, since removeItem matches items
							// by type and meta.
							player.getInventory().removeItem(kdo);
							player.updateInventory();
							ItemMeta metakdo = kdo.getItemMeta();
							ArrayList<String> lore = new ArrayList<String>();
							// Recipient lists are stored at the top level under the player's name.
							List<ItemStack> confite = (List<ItemStack>)main.getConfig().getList(args[0], new ArrayList());
							lore.add("§o§8Sent by: §l" + player.getName());
							lore.add("§o§0-" + getRdmInt(1, 9999));
							metakdo.setLore(lore);
							kdo.setItemMeta(metakdo);
							// The list was read before this reload; the reloaded config then
							// receives it with the new item.
							main.reloadConfig();
							Bukkit.getConsoleSender().sendMessage("§6<§bGIFT§6> §6" + player.getName() + " §csent: §ax" + kdo.getAmount() + " " + kdo.getType() + "§c to: §d" + args[0]);
							confite.add(kdo);
							main.getConfig().set(args[0], confite);
							main.saveConfig();
							for(Player p : Bukkit.getOnlinePlayers()) {
								if(args[0].equalsIgnoreCase(p.getName())) {
									// Only an online recipient is told, and the locked message
									// shows the raw date string.
									if(System.currentTimeMillis() < millis) {
										p.sendMessage("§eYou just receive a gift ! But you need to wait until: §c" + main.getConfig().getString("chest_param.date") + " §ebefore opening it !");
									} else {
										p.sendMessage("§eYou just receive a gift !");
									}	
								}
							}	
							return false;							
						} else {
							return false;
						}
					}
				}	
			}
		}
		return false;
	}
	
	
	 /**
	  * With min 1 and max 9999 the value runs from 1 to below 10000, so the cast gives 1 to 9999;
	  * e.g. 0.5 gives 5000.5, cast to 5000.
	  */
	 public static int getRdmInt(double min, double max)
	  {
	     return (int)(Math.random() * ((max - min) + 1) + min);
	  } 
	 
	 private boolean isRecipientKey(String name) {
		 if(name.isEmpty() || name.indexOf(main.getConfig().options().pathSeparator()) >= 0) {
			 return false;
		 }
		 return !main.getConfig().contains(name) || main.getConfig().isList(name);
	 }
}
