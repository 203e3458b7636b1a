package org.bukkit.command;

// Stand-in for the Bukkit server API: a command that plugin.yml declares; the plug-in reads nothing of it.
public class Command {
	
	/**
	 * The name is ignored here; Bukkit's Command keeps it for getName.
	 */
	public Command(String name) {
		
	}
}
