// Stand-in for the Bukkit API's config options: whether a save writes the defaults, and the path separator.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	boolean copyDefaults;

	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public char pathSeparator() {
		// Fixed here, unlike Bukkit, where it can be set.
		return '.';
	}
}
