package com.torritec.gift.cmd;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Completes the first word of /giftadmin with the subcommands that start with what was typed.
 */
public class Command implements TabCompleter {
	
	public List<String> onTabComplete(CommandSender sender, org.bukkit.command.Command cmd, String alias, String[] args) {
		List<String> list = new ArrayList<String>();
		// Only the first word completes; any later word, even the empty one a trailing space
		// leaves, gets an empty list.
		if(args.length == 1) {
			for(String sub : new String[] {"add", "rem", "size", "date", "sendall", "help"}) {
				if(sub.startsWith(args[0].toLowerCase())) {
					list.add(sub);
				}
			}
		}
		return list;
	}
}
