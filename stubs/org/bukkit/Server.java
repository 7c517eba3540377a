// Stand-in for the Bukkit API's server: its plugin manager and the commands of plugin.yml.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

public interface Server {
	PluginManager getPluginManager();

	PluginCommand getPluginCommand(String name);
}
