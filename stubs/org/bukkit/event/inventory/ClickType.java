// Stand-in for the Bukkit API's click types.
package org.bukkit.event.inventory;

public enum ClickType {
	/**
	 * Only seven of Bukkit's click types are defined.
	 */
	LEFT, SHIFT_LEFT, RIGHT, SHIFT_RIGHT, MIDDLE, NUMBER_KEY, DROP;

	public boolean isLeftClick() {
		return this == LEFT || this == SHIFT_LEFT;
	}

	public boolean isRightClick() {
		return this == RIGHT || this == SHIFT_RIGHT;
	}

	public boolean isShiftClick() {
		return this == SHIFT_LEFT || this == SHIFT_RIGHT;
	}

	public boolean isKeyboardClick() {
		return this == NUMBER_KEY || this == DROP;
	}
}
