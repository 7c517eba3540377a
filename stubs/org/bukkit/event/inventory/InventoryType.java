// Stand-in for the Bukkit API's inventory types.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST, CRAFTING, PLAYER
}
