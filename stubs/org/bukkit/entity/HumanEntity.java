// Stand-in for the Bukkit API's human entity: his inventory, his hand and the view he has open.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends InventoryHolder {
	PlayerInventory getInventory();

	ItemStack getItemInHand();

	InventoryView openInventory(Inventory inventory);

	void closeInventory();
}
