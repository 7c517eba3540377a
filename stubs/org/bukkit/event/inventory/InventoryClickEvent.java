// Stand-in for the Bukkit API's event of a click in an open view; raw slots past the top inventory are the player's.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	private final InventoryView view;
	private final int rawSlot;
	private final ClickType click;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click) {
		this.view = view;
		this.rawSlot = rawSlot;
		this.click = click;
	}

	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public ClickType getClick() {
		return click;
	}

	public ItemStack getCurrentItem() {
		int top = getInventory().getSize();
		if (rawSlot == InventoryView.OUTSIDE) {
			return null;
		}
		// A raw slot past the top maps straight to that offset of the player's inventory, where
		// Bukkit puts the hotbar after the 27 storage slots.
		return rawSlot < top ? getInventory().getItem(rawSlot) : view.getBottomInventory().getItem(rawSlot - top);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
