// Stand-in for the Bukkit API's player inventory.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
}
