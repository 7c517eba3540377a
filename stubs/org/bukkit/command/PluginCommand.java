// Stand-in for the Bukkit API's plugin command: a command of plugin.yml, run by its executor.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;
	private TabCompleter completer;

	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	/**
	 * No permission check runs before the executor, unlike Bukkit, which tests the command's
	 * permission first.
	 */
	public void execute(CommandSender sender, String label, String[] args) {
		try {
			if (!executor.onCommand(sender, this, label, args)) {
				sender.sendMessage(usage);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}

	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		return completer == null ? new ArrayList<String>() : completer.onTabComplete(sender, this, alias, args);
	}
}
