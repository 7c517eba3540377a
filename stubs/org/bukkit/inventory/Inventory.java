// Stand-in for the Bukkit API's inventory.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.event.inventory.InventoryType;

/**
 * Declares only six of Bukkit's inventory methods.
 */
public interface Inventory {
	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	HashMap<Integer, ItemStack> removeItem(ItemStack... items);

	ItemStack getItem(int slot);

	InventoryHolder getHolder();

	int getSize();

	InventoryType getType();
}
