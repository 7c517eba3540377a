// Stand-in for the Bukkit API's offline player: a player the server has seen.
package org.bukkit;

public interface OfflinePlayer {
	String getName();

	boolean isOnline();
}
