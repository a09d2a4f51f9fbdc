package me.brilatro;

import java.io.File;

import me.brilatro.cmds.Freeze;
import me.brilatro.cmds.StaffChat;
import me.brilatro.cmds.StaffMode;
import me.brilatro.cmds.Unfreeze;
import me.brilatro.cmds.Vanish;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's start, named by plugin.yml. Writes the default config.yml and messages.yml into the
 * data folder unless they are there already, and hands each command its executor.
 */
public class Main extends JavaPlugin{

	/**
	 * The plug-in's coloured name, printed before the commands' console refusal.
	 */
	public String nombre = ChatColor.translateAlternateColorCodes('&', "&8[&bzStaffCore&8]");
	
	private FileConfiguration messages;

	@Override
	public void onEnable() {
		saveDefaultConfig();
		
		File messagesFile = new File(getDataFolder(), "messages.yml");
		if(!messagesFile.exists()) {
			saveResource("messages.yml", false);
		}
		messages = YamlConfiguration.loadConfiguration(messagesFile);
		
		// The same StaffChat object runs /staffchat and receives the chat event, since both share
		// its sc list.
		StaffChat staffChat = new StaffChat(this);
		
		getCommand("freeze").setExecutor(new Freeze(this));
		getCommand("unfreeze").setExecutor(new Unfreeze(this));
		getCommand("staffchat").setExecutor(staffChat);
		getCommand("staffmode").setExecutor(new StaffMode(this));
		getCommand("vanish").setExecutor(new Vanish(this));
		
		getServer().getPluginManager().registerEvents(staffChat, this);
	}
	
	public FileConfiguration getMessages() {
		return messages;
	}
}
