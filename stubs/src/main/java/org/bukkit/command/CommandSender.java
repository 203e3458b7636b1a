package org.bukkit.command;

// Stand-in for the Bukkit server API: whoever types a command; the console is one by its name.
public class CommandSender {
	
	private final String name;
	
	public CommandSender(String name) {
		this.name = name;
	}
	
	public void sendMessage(String message) {
		// Prints "[name] message" to standard output, where the tests read it.
		System.out.println("[" + name + "] " + message);
	}
}
