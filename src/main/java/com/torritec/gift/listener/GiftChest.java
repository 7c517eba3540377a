package com.torritec.gift.listener;

import com.torritec.gift.main;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class GiftChest implements Listener {
	private main main;
	public GiftChest(main main) {
			this.main = main;
	    }
	/**
	 * On right-click a linked chest opens the player's gifts; on left-click with the linker links or unlinks a chest
	 */
	@EventHandler
	public void OnPlayerOpenGift(PlayerInteractEvent e) {
 	Player player = e.getPlayer();
 	Action action = e.getAction();
	// Re-reading the config on each event lets file edits take effect without a restart.
	main.reloadConfig();
	List<Location> chloc = (List<Location>) main.getConfig().getList("chest_param.chest", new ArrayList<Location>());
	String myDate = main.getConfig().getString("chest_param.date");
	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	// This is parsed on every interaction, including left clicks. A malformed date gives null,
	// and the chest then stays locked.
	Date date = sdf.parse(myDate, new ParsePosition(0));
	long millis = date == null ? Long.MAX_VALUE : date.getTime();
		if (action.equals(Action.RIGHT_CLICK_BLOCK)){
			// Unlinked blocks return here without cancelling, so normal block interaction still
			// happens.
			if (e.getClickedBlock() == null || !e.getPlayer().isOnline() || !chloc.contains(e.getClickedBlock().getLocation())) return;
 			// Gifts open only at or after the configured date; earlier clicks get the waiting
 			// message.
 			if (e.getClickedBlock().getType().equals(Material.CHEST) && (System.currentTimeMillis() >= millis)){
			 		e.setCancelled(true);
	 				main.reloadConfig();
					// The row count becomes a slot count, for example 3 rows give 27 slots.
					int size = main.getConfig().getInt("chest_param.rows")*9;
					String plname = player.getName();
					Inventory inv = Bukkit.createInventory(player, size, plname);
	                // Each player's gifts are a list stored under their name at the top level of
	                // the config.
	                List<ItemStack> confite = (List<ItemStack>) main.getConfig().getList(plname, new ArrayList<ItemStack>()); // tabela za itemet
	                for (ItemStack items : confite) {
					inv.addItem(items);
	                }
					player.openInventory(inv);
			 		}
	 			else {
	 		 		player.sendMessage("§cIt's not the time, you need to wait until: §e"+myDate);
	 		 		e.setCancelled(true);
				 	}
			}
		else if (action.equals(Action.LEFT_CLICK_BLOCK)){
			if (player.getItemInHand().hasItemMeta() && player.getItemInHand().getItemMeta().hasDisplayName()) {
				// The linker tool is recognised only by its display name, ignoring case, and it
				// also needs the giftadmin.use permission.
				if (player.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§6Linker: §aON") && player.hasPermission("giftadmin.use")) {
					e.setCancelled(true);
	 				main.reloadConfig();
	 				List<Location> actloc = (List<Location>) main.getConfig().getList("chest_param.chest", new ArrayList<Location>());
	 				Location newloc = e.getClickedBlock().getLocation();
	 				// Duplicates are never added, so each location appears at most once.
	 				if (!actloc.contains(newloc)){
		 				actloc.add(newloc);
		 				main.getConfig().set("chest_param.chest", actloc);
		 				main.saveConfig();
		 				player.sendMessage("§aLinked !");
 		        		Bukkit.getConsoleSender().sendMessage("§6<§bGIFT§6> §6"+player.getName()+" §cadded a new chest: §b"+e.getClickedBlock().getX()+" "+e.getClickedBlock().getY()+" "+e.getClickedBlock().getZ());
	 				}
	 				else {
		 				player.sendMessage("§cThis CHEST is already linked !");
		 			}
				}
				else if (player.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§6Linker: §4OFF") && player.hasPermission("giftadmin.use")){
					 e.setCancelled(true);
	 				 main.reloadConfig();
	 	 			 List<Location> actloc = (List<Location>) main.getConfig().getList("chest_param.chest", new ArrayList<Location>());
	 	 			 Location newloc = e.getClickedBlock().getLocation();
	 	 			 if (actloc.contains(newloc)) {
	 	 				// Removes the stored entry equal to the clicked block's location.
	 	 				actloc.remove(newloc);
	 		 			main.getConfig().set("chest_param.chest", actloc);
	 		 			main.saveConfig();
	 		 			player.sendMessage("§4Unlinked !");
	 		        	Bukkit.getConsoleSender().sendMessage("§6<§bGIFT§6> §6"+player.getName()+" §cremoved chest: §b"+e.getClickedBlock().getX()+" "+e.getClickedBlock().getY()+" "+e.getClickedBlock().getZ());
	 	 			}
	 	 			 else {
		 				player.sendMessage("§cThis CHEST is not linked !");
		 			}
	 			}
			}
		}
	}
    /**
     * On click inventory
     */
    @EventHandler
    public void OnPlayerClickInventory(InventoryClickEvent e) {
        Player player = (Player) e.getWhoClicked();
        Inventory inven = e.getInventory();
        Integer slotClicked = e.getRawSlot();
        // The gift inventory is recognised by its holder's string form. It is created with the
        // player as holder, so stripping the wrapper text leaves the player name for comparison.
        String invname = inven.getHolder().toString().replace("CraftPlayer{name=", "").replace("}", "");
        String plname = player.getName();
        // Raw slots below the top size belong to the gift inventory, and OUTSIDE is a click outside
        // the window. Only those top-slot clicks take an item.
        if (invname.equals(plname) && slotClicked < inven.getSize() && slotClicked != InventoryView.OUTSIDE) { 
     		if (inven.getType().toString().equalsIgnoreCase("CHEST")) {
     		// The code below hands the gift over, so the click itself must not move it too.
     		e.setCancelled(true);
         	if (e.getClick().isLeftClick() || e.getClick().isRightClick() || e.getClick().isShiftClick()) {
         		if (e.getCurrentItem() != null) {
         		// The view is closed before the item is handed over, then reopened further down
         		// with the updated contents.
         		player.closeInventory();
         		HashMap<Integer, ItemStack> left = player.getInventory().addItem(new ItemStack(e.getCurrentItem()));
         		player.updateInventory();
        		main.reloadConfig();
   				int size = main.getConfig().getInt("chest_param.rows")*9;
   				Inventory inv = Bukkit.createInventory(player, size, plname);
   					List<ItemStack> confite = (List<ItemStack>) main.getConfig().getList(plname, new ArrayList<ItemStack>()); // tabela za itemet
   				 // Only the first stack equal to the clicked one is dropped from the stored list, and
   				 // what did not fit in the player's inventory goes back into it.
   				 // The list is saved and re-read before the view is rebuilt, so the reopened chest
   				 // shows what is actually stored.
   				 confite.remove(e.getCurrentItem());
   				 confite.addAll(left.values());
   				 main.getConfig().set(plname, confite);
			 		int amkdo = e.getCurrentItem().getAmount();
					Material stkdo = e.getCurrentItem().getType();
		        	Bukkit.getConsoleSender().sendMessage("§6<§bGIFT§6> §6"+player.getName()+" §cremove: §ax"+amkdo+" "+stkdo.toString()+"§c from: §dCHEST ");
			        main.saveConfig();
				    main.reloadConfig();
   				 List<ItemStack> confitem = (List<ItemStack>) main.getConfig().getList(plname, new ArrayList<ItemStack>()); // tabela za itemet
   				for (ItemStack items : confitem) {
			     inv.addItem(items);
			    }
		 		player.openInventory(inv);
         		return;
         		}
         		return;
         	}
     		}
     		else {
     			// Keyboard clicks, such as hotbar number keys, are cancelled when the inventory is
     			// not a chest type.
     			if (e.getClick().isKeyboardClick()) {
     				e.setCancelled(true);
     		}
     		}
 		}
        else if (invname.equals(plname) && slotClicked >= inven.getSize() && slotClicked != InventoryView.OUTSIDE && inven.getType().toString().equalsIgnoreCase("CHEST") && (e.getClick().isLeftClick() || e.getClick().isRightClick() || e.getClick().isKeyboardClick() || e.getClick().isShiftClick())) {
     	e.setCancelled(true);
     	} 
     }
}
