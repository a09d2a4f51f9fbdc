/*
 * Reverses Freeze for one named online player: if the player is in Freeze.ss, they are removed,
 * and both the sender and the target are told with texts from the messages configuration. If the
 * player is not in the list, only the sender gets Unfreeze.unfreeze-error. The sender needs
 * zstaffcore.unfreeze. Console senders are refused, and zero or two-plus arguments show
 * Unfreeze.help.
 */
package me.brilatro.cmds;

import me.brilatro.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Unfreeze implements CommandExecutor{

	public Main plugin;
	
	public Unfreeze(Main plugin) {
		this.plugin = plugin;
	}
	
	
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.RED + " You cannot run commands from the console!");
			return false;
		}
		
		Player p = (Player) sender;
		FileConfiguration message = plugin.getMessages();
		
		if(!p.hasPermission("zstaffcore.unfreeze")) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));
			return true;
		}
		
		if (args.length == 1) {
			String playerName = args[0];
			
			// A null result covers names that match no online player. This branch replies with
			// Messages.player-not-found, not the player-offline key Freeze uses.
			if(Bukkit.getPlayer(playerName) == null || !Bukkit.getPlayer(playerName).isOnline()) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.player-not-found")));
				return true;
			}
			
			// Membership is checked against the Player object returned for the name, which is the
			// same kind of object Freeze stored.
			if(Freeze.ss.contains(Bukkit.getPlayer(playerName))) {
				Freeze.ss.remove(Bukkit.getPlayer(playerName));
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Unfreeze.unfreeze-send-message").replaceAll("%player%", playerName)));

				// Only the unfrozen player gets this text, and only on a successful removal.
				Bukkit.getPlayer(playerName).sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Unfreeze.unfreeze-player")));
				return true;
			} else if(!Freeze.ss.contains(Bukkit.getPlayer(playerName))) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Unfreeze.unfreeze-error").replaceAll("%player%", playerName)));
				return true;
			}
		}
		
		
		if(args.length == 0) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Unfreeze.help")));
			return true;
		}
		
		if(args.length >= 2) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Unfreeze.help")));
			return true;
		}
		
		return false;
	}
	
	
	

}
