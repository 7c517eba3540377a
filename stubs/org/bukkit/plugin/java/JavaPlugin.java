// Stand-in for the Bukkit API's plugin base: its server, its commands, and config.yml in its data folder with the jar's as defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private File configFile;
	private FileConfiguration config;

	public final void init(Server server, File dataFolder) {
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginCommand getCommand(String name) {
		return server.getPluginCommand(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		try (InputStream in = configFile.exists() ? new FileInputStream(configFile) : null;
				InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
			config = new FileConfiguration(in, new FileConfiguration(defaults, null));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * A failed save throws UncheckedIOException in this stub, unlike Bukkit's saveConfig, which
	 * catches the IOException and logs it.
	 */
	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
