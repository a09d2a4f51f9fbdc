/*
 * Handles a player-only command that adds one named online player to the static list ss and tells
 * both the sender and the target, using texts from the plugin's messages configuration. Unfreeze
 * reads and removes entries from the same list, so ss is the state the two commands share. The
 * sender needs zstaffcore.freeze. Console senders are refused, and zero or two-plus arguments show
 * Freeze.help.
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

public class Freeze implements CommandExecutor{

	public Main plugin;
	
	public Freeze(Main plugin) {
		this.plugin = plugin;
	}


	/**
	 * Static and public, so every Freeze instance and Unfreeze (as Freeze.ss) see one list. It
	 * holds Player objects, not names, and nothing in this file removes entries.
	 */
	public static ArrayList<Player> ss = new ArrayList<>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.RED + " You cannot run commands from the console!");
			// Returning false makes Bukkit also show the command's usage text to the console.
			return false;
		}
		
		Player p = (Player) sender;
		FileConfiguration message = plugin.getMessages();
		
		if(!p.hasPermission("zstaffcore.freeze")) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));
			return true;
		}
		
		
		if (args.length == 1) {
			String playerName = args[0];
			
			// A null result covers names that match no online player. Bukkit.getPlayer can match
			// by name prefix, so the player found may be spelled longer than playerName, which is
			// still what %player% is replaced with below.
			if(Bukkit.getPlayer(playerName) == null || Bukkit.getPlayer(playerName).isOnline() != true) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.player-offline")));
				return true;
			}
			
			// Prevents duplicate entries: a second freeze of the same player only sends
			// Freeze.freeze-error.
			if(ss.contains(Bukkit.getPlayer(playerName)) != true) {
				ss.add(Bukkit.getPlayer(playerName));
		
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Freeze.freeze-send-message").replaceAll("%player%", playerName)));

				Bukkit.getPlayer(playerName).sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Freeze.freeze-player")));
	
					
			} else if(ss.contains(Bukkit.getPlayer(playerName))) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Freeze.freeze-error").replaceAll("%player%", playerName)));

			}
			return true;
		}
		
		if(args.length == 0) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Freeze.help")));
			return true;
		}
		
		if(args.length >= 2) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Freeze.help")));
			return true;
		}
		return false;
	}

	
	
}
