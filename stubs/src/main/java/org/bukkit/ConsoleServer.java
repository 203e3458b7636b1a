package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for a Minecraft server: loads one plug-in jar through its plugin.yml, as Bukkit does,
// and hands it the lines typed on standard input. Arguments: the jar, the player's name, his permissions.
public class ConsoleServer {
	
	public static void main(String[] args) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()},
				ConsoleServer.class.getClassLoader());
		Map<String, Object> description = JavaPlugin.readDescription(loader);
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		Player player = new Player(args[1], Arrays.copyOfRange(args, 2, args.length));
		CommandSender console = new CommandSender("CONSOLE");
		plugin.onEnable();
		
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while((line = in.readLine()) != null && !line.trim().equals("stop")) {
			CommandSender sender = line.startsWith("/") ? player : console;
			String[] words = line.replaceFirst("^/", "").trim().split(" +");
			// Aliases in plugin.yml count as unknown here, unlike in Bukkit.
			if(!commands.containsKey(words[0].toLowerCase())) {
				sender.sendMessage("Unknown command.");
				continue;
			}
			try {
				// A false return sends no usage message here, unlike in Bukkit.
				plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
			} catch(Exception e) {
				// a real server reports a failing command and goes on
				e.printStackTrace();
			}
		}
		plugin.onDisable();
		// the plug-in's timers may still run; a server's shutdown ends them
		System.exit(0);
	}
}
