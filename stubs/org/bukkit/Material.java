// Stand-in for the Bukkit API's materials: the ones the plugin names and a few to give.
package org.bukkit;

public enum Material {
	AIR, CHEST, EMERALD, DIAMOND, APPLE, STONE, GOLD_INGOT
}
