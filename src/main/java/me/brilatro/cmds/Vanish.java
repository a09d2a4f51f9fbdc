/*
 * Toggles visibility, either for the sender (no argument) or for a named online player (one
 * argument). Hiding calls hidePlayer on every online player and adds the target to the static list
 * vanish. Showing calls showPlayer and removes the target. StaffMode adds to and removes from the
 * same list, so both commands use it to decide who counts as hidden. The sender needs
 * zstaffcore.vanish, and two or more arguments show Vanish.help.
 */
package me.brilatro.cmds;

import java.util.ArrayList;

import me.brilatro.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Vanish implements CommandExecutor{

	public Main plugin;
	
	public Vanish(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Only players online at the moment of a toggle get the hidePlayer or showPlayer calls made
	 * here.
	 */
	public static ArrayList<Player> vanish = new ArrayList<>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.RED + " You cannot run commands from the console!");
			return false;
		}
		
		Player p = (Player) sender;
		FileConfiguration message = plugin.getMessages();
		
		if(!p.hasPermission("zstaffcore.vanish")) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));
			return true;
		}
		
		if(args.length == 0) {
			// Membership alone picks the direction: a listed player is shown, an unlisted one is
			// hidden.
			if(vanish.contains(p)) {
				for(Player online : Bukkit.getOnlinePlayers()) {
					online.showPlayer(p);
				}
				
				vanish.remove(p);
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Vanish.vanish-disable-me")));
				return true;
			} else if(!vanish.contains(p)) {
				for(Player online : Bukkit.getOnlinePlayers()) {
					online.hidePlayer(p);
				}
				
				vanish.add(p);
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Vanish.vanish-enable-me")));
				return true;
			}
		}
		
		if(args.length == 1) {
			String t = args[0];
			
			// Requires an exact, case-insensitive name match among online players. For example,
			// "steve" finds "Steve", but a prefix such as "ste" does not.
			for(Player all : Bukkit.getOnlinePlayers()) {
				
				if(all.getName().equalsIgnoreCase(t)) {
					
					if(vanish.contains(Bukkit.getPlayer(t))) {
						for(Player online : Bukkit.getOnlinePlayers()) {
							online.showPlayer(Bukkit.getPlayer(t));
						}
						
						vanish.remove(Bukkit.getPlayer(t));
						
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Vanish.vanish-disable-other").replaceAll("%player%", t)));
						return true;
					} else if(!vanish.contains(Bukkit.getPlayer(t))) {
						for(Player online : Bukkit.getOnlinePlayers()) {
							online.hidePlayer(Bukkit.getPlayer(t));
						}
						
						vanish.add(Bukkit.getPlayer(t));
						
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Vanish.vanish-enable-other").replaceAll("%player%", t)));
						return true;
					}
				}
			}
			
			// Reached only when no online player's name equals t.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.player-not-found")));
			return true;
		}

		if(args.length >= 2) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Vanish.help")));
			return true;
		}
		
		return false;
	}

}
