// Stand-in for the Bukkit API's block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
	Location getLocation();

	Material getType();

	int getX();

	int getY();

	int getZ();
}
