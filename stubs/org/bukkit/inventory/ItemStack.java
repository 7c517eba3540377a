// Stand-in for the Bukkit API's item stack: a material, an amount, and the display name and lore of its meta.
package org.bukkit.inventory;

import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private Material type;
	int amount;
	private String name;
	private List<String> lore;

	private ItemStack() {
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount);
		name = stack.name;
		// The lore list is shared with the source, where Bukkit copies the meta.
		lore = stack.lore;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public boolean hasItemMeta() {
		return name != null || lore != null;
	}

	/**
	 * An AIR stack gets a meta here too, where Bukkit returns null.
	 */
	public ItemMeta getItemMeta() {
		Meta meta = new Meta();
		meta.name = name;
		meta.lore = lore;
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		name = ((Meta) meta).name;
		lore = ((Meta) meta).lore;
		return true;
	}

	public boolean isSimilar(ItemStack stack) {
		return stack != null && type == stack.type && Objects.equals(name, stack.name) && Objects.equals(lore, stack.lore);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemStack && isSimilar((ItemStack) other) && amount == ((ItemStack) other).amount;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, name, lore);
	}

	@Override
	public String toString() {
		return amount + " x " + type + (name == null ? "" : " " + name) + (lore == null ? "" : " " + lore);
	}

	private static class Meta implements ItemMeta {
		private String name;
		private List<String> lore;

		public void setDisplayName(String name) {
			this.name = name;
		}

		public String getDisplayName() {
			return name;
		}

		public boolean hasDisplayName() {
			return name != null;
		}

		public void setLore(List<String> lore) {
			this.lore = lore;
		}
	}
}
