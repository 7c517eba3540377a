// Stand-in for the Bukkit API's inventory view: the inventory a player has open, over his own.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryView {
	public static final int OUTSIDE = -999;

	private final HumanEntity player;
	private final Inventory top;

	public InventoryView(HumanEntity player, Inventory top) {
		this.player = player;
		this.top = top;
	}

	public HumanEntity getPlayer() {
		return player;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public Inventory getBottomInventory() {
		return player.getInventory();
	}
}
