/*
 * Runs a staff chat with two ways in. The command either toggles the sender in the shared list sc
 * or, given words, sends them at once. The chat listener cancels normal chat from players in sc
 * and forwards it instead. Both paths send the same line to every online player holding
 * zstaffcore.staffchat.use: the configured prefix, the sender's display name in red, a dark-gray
 * >> and the message in white. The listener only acts once it is registered with the server's
 * event system.
 */
package me.brilatro.cmds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.brilatro.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class StaffChat implements CommandExecutor, Listener{

	public Main plugin;
	
	public StaffChat(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Players with staff chat toggled on. onChat redirects their normal chat. Synchronised, because
	 * onChat runs off the main thread while the command changes the list.
	 */
	public static List<Player> sc = Collections.synchronizedList(new ArrayList<Player>());
	
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		
		Player p = e.getPlayer();
		FileConfiguration message = plugin.getMessages();
		// Read and translated on every chat event, even for players not in sc.
		String Prefix = ChatColor.translateAlternateColorCodes('&', message.getString("StaffChat.prefix"));
		
		String msg = e.getMessage();
		
		// Chat from players outside sc is left untouched and goes out normally.
		if(sc.contains(p)) {
			// Cancelling stops the normal broadcast, so only the permitted players below receive
			// the text.
			e.setCancelled(true);
			
			for (Player staff : Bukkit.getServer().getOnlinePlayers()){
				if(staff.hasPermission("zstaffcore.staffchat.use")) {
					// The player's own & codes are translated too, so senders can colour their
					// staff messages.
					staff.sendMessage(Prefix + " " + ChatColor.RED + p.getDisplayName() + ChatColor.DARK_GRAY + ">>" + ChatColor.WHITE + ChatColor.translateAlternateColorCodes('&', msg));
				}
			}
		}		
		
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.RED + " You cannot run commands from the console!");
			return false;
		}
		
		Player p = (Player) sender;
		FileConfiguration message = plugin.getMessages();
		String Prefix = ChatColor.translateAlternateColorCodes('&', message.getString("StaffChat.prefix"));
		String Enabled = ChatColor.translateAlternateColorCodes('&', message.getString("StaffChat.enabled"));
		String Disabled = ChatColor.translateAlternateColorCodes('&', message.getString("StaffChat.disabled"));
		
		if(!p.hasPermission("zstaffcore.staffchat.use")) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));
			return true;
		}
		
		// A bare command toggles membership, and the reply tells the sender which state is now
		// active.
		if(args.length == 0) {
			if(sc.contains(p)) {
				sc.remove(p);
				
				p.sendMessage(Disabled);
				return true;
			} else {
				sc.add(p);
				
				p.sendMessage(Enabled);
				return true;
			}
		}
		
		// Words sent this way go straight to staff and do not change the sender's toggle state.
		if(args.length >= 1) {
			
			String msg = "";
			
			// Joins the words with spaces, leaving a trailing space. For example, args
			// ["hi","all"] gives "hi all ".
			for(int i = 0; i < args.length; i++) {
				msg = msg + args[i] + " ";
			}
			
			for(Player staff : Bukkit.getOnlinePlayers()) {
				if(staff.hasPermission("zstaffcore.staffchat.use")) {
					staff.sendMessage(Prefix + " " + ChatColor.RED + p.getDisplayName() + ChatColor.DARK_GRAY + ">>" + ChatColor.WHITE + ChatColor.translateAlternateColorCodes('&', msg));
				}
			}
			return true;
		}

		return false;
	}

}
