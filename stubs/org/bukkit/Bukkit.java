// Stand-in for the Bukkit API's static entry point, answered by the running stand-in server.
package org.bukkit;

import java.util.Collection;
import java.util.stream.Collectors;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.StandInInventory;

public final class Bukkit {
	static StandInServer server;

	public static ConsoleCommandSender getConsoleSender() {
		return server;
	}

	public static OfflinePlayer[] getOfflinePlayers() {
		return server.players.values().toArray(new OfflinePlayer[0]);
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.players.values().stream().filter(player -> player.online).collect(Collectors.toList());
	}

	/**
	 * No check that size is a multiple of 9, unlike Bukkit, which throws.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new StandInInventory(owner, InventoryType.CHEST, size, title);
	}
}
