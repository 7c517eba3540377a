/*
 * Handles /giftadmin for players with the giftadmin.use permission. It hands out two emerald
 * marker items, writes the chest row count and opening date into the plugin config, and with
 * sendall appends a copy of the held item to the config list of each player Bukkit knows. Each
 * config change is saved right after it is set.
 */
package com.torritec.gift.cmd;

import com.torritec.gift.main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AdminGift implements CommandExecutor {
	
	private main main;
	
	public AdminGift(main main) {
		this.main = main;
	}
	
	/**
	 * Both marker emeralds are built on every call, before the command name or sender is checked,
	 * and differ only in name and lore. Each path returns false, which in Bukkit also makes the
	 * server show the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String alias, String[] args) {
		main.reloadConfig();
		ItemStack liston = new ItemStack(Material.EMERALD, 1);
		ItemMeta onmeta = liston.getItemMeta();
		onmeta.setDisplayName("§6Linker: §aON");
		ArrayList<String> lore = new ArrayList<String>();
		lore.add("§9Left Click on CHEST to link");
		onmeta.setLore(lore);
		liston.setItemMeta(onmeta);
		
		ItemStack listoff = new ItemStack(Material.EMERALD, 1);
		ItemMeta offmeta = listoff.getItemMeta();
		offmeta.setDisplayName("§6Linker: §4OFF");
		ArrayList<String> loref = new ArrayList<String>();
		loref.add("§9Left Click on CHEST to unlink");
		offmeta.setLore(loref);
		listoff.setItemMeta(offmeta);
		
		if(cmd.getName().equalsIgnoreCase("giftadmin")) {
			// Console senders and players without the permission get no reply at all.
			if(sender instanceof Player && sender.hasPermission("giftadmin.use")) {
				Player player = (Player) sender;
				if(args.length == 0) {
					player.sendMessage("§6======§cGIFT ADMIN§6======");
					player.sendMessage("§7/giftadmin add : §eGive an Item to link the CHEST !");
					player.sendMessage("§7/giftadmin rem : §eGive an Item to unlink the CHEST !");
					player.sendMessage("§7/giftadmin size <int> : §eSet the size (in rows) of the CHEST");
					player.sendMessage("§7/giftadmin date <dd/MM/YYYY hh:mm:ss> : §eChange the date when CHEST can be open");
					player.sendMessage("§7/giftadmin sendall : §eSend a gift to everybody");
					player.sendMessage("§6======================");
					return false;
				} else {
					if(args[0].equalsIgnoreCase("help")) {
						player.sendMessage("§6======§cGIFT ADMIN§6======");
						player.sendMessage("§7/giftadmin add : §eGive an Item to add CHEST on the List !");
						player.sendMessage("§7/giftadmin rem : §eGive an Item to remove CHEST of the List !");
						player.sendMessage("§7/giftadmin size <int> : §eSet the size (in rows) of the CHEST");
						player.sendMessage("§7/giftadmin date <dd/MM/YYYY hh:mm:ss> : §eChange the date when CHEST can be open");
						player.sendMessage("§7/giftadmin sendall : §eSend a gift to everybody");
						player.sendMessage("§6======================");
						return false;
					} else if(args[0].equalsIgnoreCase("add")) {
						player.getInventory().addItem(liston);
						player.updateInventory();
					} else if(args[0].equalsIgnoreCase("rem")) {
						player.getInventory().addItem(listoff);
						player.updateInventory();
					} else if(args[0].equalsIgnoreCase("size")) {
						main.reloadConfig();
						// The row count must be a whole number from 1 to 6; for example "size 4"
						// stores 4 under chest_param.rows, while "size 7" only prints the range
						// message.
						int newsize = Integer.parseInt(args[1]);
						if(newsize == 1 || newsize == 2 || newsize == 3 || newsize == 4 || newsize == 5 || newsize == 6) {
							main.getConfig().set("chest_param.rows", newsize);
							main.saveConfig();
							player.sendMessage("§cCHANGED THE §6SIZE §cTO:§b " + args[1] + " §cROWS");
							Bukkit.getConsoleSender().sendMessage("§6<§bGIFT§6> §cCHANGED THE §6SIZE §cTO:§b " + args[1]);
						} else {
							player.sendMessage("§cPlease enter a number between 1 and 6!");
						}	
					} else if(args[0].equalsIgnoreCase("date")) {
						main.reloadConfig();
						// Date and time arrive as two arguments and are joined with one space into
						// the string CommandCadeau parses with dd/MM/yyyy HH:mm:ss; nothing checks
						// the text here.
						main.getConfig().set("chest_param.date", args[1] + " " + args[2]);
						main.saveConfig();
						player.sendMessage("§cCHANGED THE §6DATE §cTO:§b " + args[1] + " " + args[2]);
						Bukkit.getConsoleSender().sendMessage("§6<§bGIFT§6> §cCHANGED THE §6DATE §cTO:§b " + args[1] + " " + args[2]);
					} else if(args[0].equalsIgnoreCase("sendall")) {
						// An empty hand ends sendall silently. The held stack is copied for each
						// recipient and stays with the sender.
						if(player.getItemInHand().getType() != Material.AIR) {
							player.sendMessage("§bSuccess!");
							for(OfflinePlayer offlinePlayer : Bukkit.getOfflinePlayers()) {
								ItemStack kdo = new ItemStack(player.getItemInHand());
								ItemMeta metakdo = kdo.getItemMeta();
								ArrayList<String> loreb = new ArrayList<String>();
								// Each recipient's list is read before the reloadConfig below,
								// then the reloaded config gets that list plus the new item.
								List<ItemStack> confite = (List<ItemStack>)main.getConfig().getList(offlinePlayer.getName(), new ArrayList());
								loreb.add("§o§8Sent by: §l§cSTAFF");
								// Because getRdmInt returns a double, the tag shows a decimal,
								// e.g. "-1234.0".
								loreb.add("§o§0-" + getRdmInt(0, 9999));
								metakdo.setLore(loreb);
								kdo.setItemMeta(metakdo);
								main.reloadConfig();
								Bukkit.getConsoleSender().sendMessage("§6<§bGIFT§6> §6" + player.getName() + " §csent: §ax" + kdo.getAmount() + " " + kdo.getType() + "§c to (offline): §d" + offlinePlayer.getName());
								confite.add(kdo);
								main.getConfig().set(offlinePlayer.getName(), confite);
								main.saveConfig();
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
	  * Math.random() lies in [0, 1), so with min 0 and max 9999 the cast yields 0 to 9999, and min
	  * is added after the cast, giving a double. Example: 0.12345 gives 1234.5, cast to 1234,
	  * returned as 1234.0.
	  */
	 public static double getRdmInt(double min, double max)
	  {
	     return (int)(Math.random() * ((max - min) + 1)) + min;
	  } 
}
