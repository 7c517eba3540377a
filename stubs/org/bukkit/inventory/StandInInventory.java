// Stand-in for the server's inventories: a titled row of slots of one type, with the holder it was made for.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.event.inventory.InventoryType;

public class StandInInventory implements PlayerInventory {
	private final InventoryHolder holder;
	private final InventoryType type;
	private final ItemStack[] slots;
	private final String title;

	public StandInInventory(InventoryHolder holder, InventoryType type, int size, String title) {
		this.holder = holder;
		this.type = type;
		this.slots = new ItemStack[size];
		this.title = title;
	}

	/**
	 * Each stack goes whole into the first empty slot, never merged into a similar stack or split
	 * at the maximum stack size, unlike Bukkit.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int slot = Arrays.asList(slots).indexOf(null);
			if (slot < 0) {
				left.put(i, items[i]);
			} else {
				slots[slot] = items[i];
			}
		}
		return left;
	}

	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].amount;
			for (int slot = 0; slot < slots.length && amount > 0; slot++) {
				if (items[i].isSimilar(slots[slot])) {
					int taken = Math.min(amount, slots[slot].amount);
					amount -= taken;
					slots[slot].amount -= taken;
					if (slots[slot].amount == 0) {
						slots[slot] = null;
					}
				}
			}
			if (amount > 0) {
				left.put(i, new ItemStack(items[i]));
				left.get(i).amount = amount;
			}
		}
		return left;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public int getSize() {
		return slots.length;
	}

	public InventoryType getType() {
		return type;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(title + " (" + type + ", " + slots.length + " slots)");
		for (int slot = 0; slot < slots.length; slot++) {
			if (slots[slot] != null) {
				text.append("\n  ").append(slot).append(": ").append(slots[slot]);
			}
		}
		return text.toString();
	}
}
