/*
 * Toggles a staff mode for the command sender. Entering saves their armour and inventory contents,
 * empties the inventory and hides them from every online player. It also adds them to
 * Vanish.vanish and to the shared list sm, then lays out six configured tool items. Leaving clears
 * the inventory, puts the saved arrays back, shows the player to everyone and removes them from
 * both lists. The saved arrays live in per-instance maps keyed by Player, so restoring depends on
 * the same StaffMode instance handling both toggles. Any argument shows StaffMode.help and changes
 * nothing.
 */
package me.brilatro.cmds;

import java.util.ArrayList;
import java.util.HashMap;

import me.brilatro.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class StaffMode implements CommandExecutor{

	public Main plugin;
	
	public StaffMode(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Static list of players currently in staff mode, which decides whether a bare command enters
	 * or leaves.
	 */
	public static ArrayList<Player> sm = new ArrayList<>();
	
	/**
	 * Filled on entering and read on leaving. Entries are never removed here, and each new entry
	 * into staff mode overwrites the player's previous ones.
	 */
	public HashMap<Player, ItemStack[]> pArmor = new HashMap<Player, ItemStack[]>();
    public HashMap<Player, ItemStack[]> pItems = new HashMap<Player, ItemStack[]>();
    
    
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.RED + " You cannot run commands from the console!");
			return false;
		}
		
		Player p = (Player) sender;
		PlayerInventory pi = p.getInventory();
		FileConfiguration message = plugin.getMessages();
		
		
		if(!p.hasPermission("zstaffcore.staffmode")) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));
			return true;
		}
		
		if(args.length == 0) {
			if(sm.contains(p)) {
				
				// Armour slots are set to AIR explicitly as well, so the player is fully empty
				// before the saved armour and items are put back.
				p.getInventory().clear();
				p.getInventory().setHelmet(new ItemStack(Material.AIR));
				p.getInventory().setChestplate(new ItemStack(Material.AIR));
				p.getInventory().setLeggings(new ItemStack(Material.AIR));
				p.getInventory().setBoots(new ItemStack(Material.AIR));
				
				// If nothing was saved for p, the player simply leaves staff mode with an empty
				// inventory.
				if(pArmor.containsKey(p)) {
					pi.setArmorContents(pArmor.get(p));
				}
				if(pItems.containsKey(p)) {
					pi.setContents(pItems.get(p));
				}
				
				for(Player online : Bukkit.getOnlinePlayers()) {
					online.showPlayer(p);
				}
				
				// Leaving staff mode also clears the vanish entry, so the vanish command treats
				// the player as visible afterwards.
				Vanish.vanish.remove(p);
				
				sm.remove(p);
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("StaffMode.disabled")));
				return true;
			}
		}
		
		// Only reached when p was not in sm, because the leaving branch above always returns.
		if(args.length == 0) {
			if(!sm.contains(p)) {
				// Saved before the clear below, so the maps capture the items the player had on
				// entering.
				pArmor.put(p, pi.getArmorContents());
		        pItems.put(p, pi.getContents());
				
				p.getInventory().clear();
				p.getInventory().setHelmet(new ItemStack(Material.AIR));
				p.getInventory().setChestplate(new ItemStack(Material.AIR));
				p.getInventory().setLeggings(new ItemStack(Material.AIR));
				p.getInventory().setBoots(new ItemStack(Material.AIR));
				
				for(Player online : Bukkit.getOnlinePlayers()) {
					online.hidePlayer(p);
				}
				
				Vanish.vanish.add(p);
				
				// Runs after the clear, so the tools land in an otherwise empty inventory.
				staffItems(p);
				
				sm.add(p);
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("StaffMode.enabled")));
				return true;
			}
		}
		
		if(args.length >= 1) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("StaffMode.help")));
			return true;

		}
		
		return false;
	}
	
	
	/**
	 * Builds six tools, each from its own Config.staff-* section: material name, data value,
	 * display name with & codes translated, and slot index. They are placed in the order compass,
	 * worldedit, examine, freeze, randomtp, vanish, so if two sections share a slot the later item
	 * replaces the earlier one. Material.valueOf throws IllegalArgumentException when the
	 * configured name matches no Material constant.
	 */
	public void staffItems(Player p) {
		// The int-to-short cast keeps only the low 16 bits. For example, a configured value of
		// 32768 becomes -32768.
		ItemStack compass = new ItemStack(Material.valueOf(plugin.getConfig().getString("Config.staff-compass.material")), 1, (short)plugin.getConfig().getInt("Config.staff-compass.value"));
		ItemMeta comMeta = compass.getItemMeta();
		comMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Config.staff-compass.name")));
		compass.setItemMeta(comMeta);
		p.getInventory().setItem(plugin.getConfig().getInt("Config.staff-compass.slot"), compass);
		
		ItemStack wd = new ItemStack(Material.valueOf(plugin.getConfig().getString("Config.staff-worldedit.material")), 1, (short)plugin.getConfig().getInt("Config.staff-worldedit.value"));
		ItemMeta wdMeta = wd.getItemMeta();
		wdMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Config.staff-worldedit.name")));
		wd.setItemMeta(wdMeta);
		p.getInventory().setItem(plugin.getConfig().getInt("Config.staff-worldedit.slot"), wd);
		
		ItemStack exa = new ItemStack(Material.valueOf(plugin.getConfig().getString("Config.staff-examine.material")), 1, (short)plugin.getConfig().getInt("Config.staff-examine.value"));
		ItemMeta exaMeta = exa.getItemMeta();
		exaMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Config.staff-examine.name")));
		exa.setItemMeta(exaMeta);
		p.getInventory().setItem(plugin.getConfig().getInt("Config.staff-examine.slot"), exa);
		
		ItemStack free = new ItemStack(Material.valueOf(plugin.getConfig().getString("Config.staff-freeze.material")), 1, (short)plugin.getConfig().getInt("Config.staff-freeze.value"));
		ItemMeta freeMeta = free.getItemMeta();
		freeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Config.staff-freeze.name")));
		free.setItemMeta(freeMeta);
		p.getInventory().setItem(plugin.getConfig().getInt("Config.staff-freeze.slot"), free);
		
		ItemStack rtp = new ItemStack(Material.valueOf(plugin.getConfig().getString("Config.staff-randomtp.material")), 1, (short)plugin.getConfig().getInt("Config.staff-randomtp.value"));
		ItemMeta rtpMeta = rtp.getItemMeta();
		rtpMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Config.staff-randomtp.name")));
		rtp.setItemMeta(rtpMeta);
		p.getInventory().setItem(plugin.getConfig().getInt("Config.staff-randomtp.slot"), rtp);
		
		ItemStack vanish = new ItemStack(Material.valueOf(plugin.getConfig().getString("Config.staff-vanish.material")), 1, (short)plugin.getConfig().getInt("Config.staff-vanish.value"));
		ItemMeta vMeta = vanish.getItemMeta();
		vMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Config.staff-vanish.name")));
		vanish.setItemMeta(vMeta);
		p.getInventory().setItem(plugin.getConfig().getInt("Config.staff-vanish.slot"), vanish);
	}
}
