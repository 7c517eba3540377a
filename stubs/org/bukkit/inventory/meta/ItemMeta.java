// Stand-in for the Bukkit API's item meta.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta {
	void setDisplayName(String name);

	String getDisplayName();

	boolean hasDisplayName();

	void setLore(List<String> lore);
}
