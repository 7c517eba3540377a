// Stand-in for the Bukkit API's inventory holder.
package org.bukkit.inventory;

/**
 * Declares no getInventory(), unlike Bukkit's.
 */
public interface InventoryHolder {
}
