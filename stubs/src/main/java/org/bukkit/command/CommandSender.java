// Stand-in for the Bukkit API: whoever runs a command; what it receives is printed as "[NAME] text".
package org.bukkit.command;

import org.bukkit.Bukkit;

public interface CommandSender {

	String getName();

	boolean hasPermission(String permission);

	default void sendMessage(String message) {
		Bukkit.getServer().out.println("[" + getName() + "] " + message);
	}
}
