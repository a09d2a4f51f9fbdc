// Stand-in for the Bukkit API: a command that a player or the console can run.
package org.bukkit.command;

public abstract class Command {
}
