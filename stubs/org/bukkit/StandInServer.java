// Stand-in for a Bukkit server and its console: loads the plugin that plugin.yml names and plays the console lines of the README.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class StandInServer implements Server, PluginManager, ConsoleCommandSender {
	final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
	private final Set<String> ops = new HashSet<String>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<String, Map<String, Object>> permissions;
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final JavaPlugin plugin;
	private final StringBuilder printed = new StringBuilder();

	public StandInServer(File folder) throws Exception {
		Bukkit.server = this;
		Map<String, Object> description;
		try (InputStream in = getClass().getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		for (Map.Entry<String, Map<String, String>> command : ((Map<String, Map<String, String>>) description.get("commands")).entrySet()) {
			commands.put(command.getKey(), new PluginCommand(command.getKey(), command.getValue().get("usage")));
		}
		permissions = (Map<String, Map<String, Object>>) description.get("permissions");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
			try {
				server.play(line);
			} catch (RuntimeException e) {
				System.out.println(e);
			}
		}
		server.play("stop");
	}

	// Plays one console line and returns what it printed.
	public String play(String line) {
		printed.setLength(0);
		String[] words = line.split(" ");
		switch (words[0]) {
		case "join":
			players.computeIfAbsent(words[1], name -> new StandInPlayer(this, name)).online = true;
			break;
		case "quit":
			players.get(words[1]).online = false;
			break;
		case "op":
			ops.add(words[1]);
			break;
		case "give":
			players.get(words[1]).getInventory().addItem(new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])));
			break;
		case "tab":
			dispatch(players.get(words[1]), line.substring(line.indexOf('/')), true);
			break;
		case "left":
		case "right":
			Action action = words[0].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
			PlayerInteractEvent interact = new PlayerInteractEvent(players.get(words[1]), action, block(Material.valueOf(words[2]),
					Integer.parseInt(words[3]), Integer.parseInt(words[4]), Integer.parseInt(words[5])));
			callEvent(interact);
			print("cancelled: " + interact.isCancelled());
			break;
		case "click":
			InventoryClickEvent click = new InventoryClickEvent(players.get(words[1]).view, Integer.parseInt(words[2]), ClickType.valueOf(words[3]));
			callEvent(click);
			print("cancelled: " + click.isCancelled());
			break;
		case "inv":
			print(players.get(words[1]).view.getTopInventory() + "\n" + players.get(words[1]).getInventory());
			break;
		case "stop":
			plugin.onDisable();
			break;
		default:
			dispatch(players.get(words[0]), line.substring(line.indexOf('/')), false);
		}
		return printed.toString();
	}

	// A trailing space leaves an empty last word to complete.
	private void dispatch(StandInPlayer player, String text, boolean tab) {
		String[] typed = text.substring(1).split(" ", tab ? -1 : 0);
		PluginCommand command = commands.get(typed[0].toLowerCase());
		String[] args = Arrays.copyOfRange(typed, 1, typed.length);
		if (tab) {
			print(String.valueOf(command.tabComplete(player, typed[0], args)));
		} else {
			command.execute(player, typed[0], args);
		}
	}

	private Block block(Material type, int x, int y, int z) {
		return new Block() {
			public Location getLocation() {
				return new Location("world", x, y, z);
			}

			public Material getType() {
				return type;
			}

			public int getX() {
				return x;
			}

			public int getY() {
				return y;
			}

			public int getZ() {
				return z;
			}
		};
	}

	/**
	 * Calls each handler in registration order with no priorities, unlike Bukkit, which orders
	 * handlers by their declared priority.
	 */
	private void callEvent(Object event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	void print(String text) {
		printed.append(text).append('\n');
		System.out.println(text);
	}

	// Ops have every permission; other players have those that plugin.yml gives by default.
	boolean hasPermission(String player, String permission) {
		// Bukkit instead follows each declared default, so there an op lacks a permission whose
		// default is false and a non-op holds one whose default is not op.
		Map<String, Object> declared = permissions.get(permission);
		return ops.contains(player) || declared != null && Boolean.TRUE.equals(declared.get("default"));
	}

	public void sendMessage(String message) {
		print(message);
	}

	public boolean hasPermission(String name) {
		return true;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/**
	 * The plugin argument is ignored, where Bukkit ties the listeners to the plugin.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}
}
