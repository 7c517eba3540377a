// Stand-in for the server's player: a name, an inventory whose slot 0 is the hand, and the view he has open.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.StandInInventory;

class StandInPlayer implements Player {
	private final StandInServer server;
	private final String name;
	private final PlayerInventory inventory;
	boolean online;
	InventoryView view;

	StandInPlayer(StandInServer server, String name) {
		this.server = server;
		this.name = name;
		inventory = new StandInInventory(this, InventoryType.PLAYER, 36, name);
		closeInventory();
	}

	public String getName() {
		return name;
	}

	public boolean isOnline() {
		return online;
	}

	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return server.hasPermission(name, permission);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Does nothing, where Bukkit resends the inventory to the player's client.
	 */
	public void updateInventory() {
	}

	/**
	 * The hand is always slot 0 here, where Bukkit uses the selected hotbar slot.
	 */
	public ItemStack getItemInHand() {
		ItemStack hand = inventory.getItem(0);
		return hand == null ? new ItemStack(Material.AIR, 0) : hand;
	}

	public InventoryView openInventory(Inventory top) {
		view = new InventoryView(this, top);
		return view;
	}

	public void closeInventory() {
		view = new InventoryView(this, new StandInInventory(this, InventoryType.CRAFTING, 5, "Crafting"));
	}

	@Override
	public String toString() {
		return "CraftPlayer{name=" + name + "}";
	}
}
