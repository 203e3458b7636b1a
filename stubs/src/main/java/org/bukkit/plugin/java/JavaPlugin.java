package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

// Stand-in for the Bukkit server API: a plug-in described by the plugin.yml beside its classes.
public abstract class JavaPlugin {
	
	private final Map<String, Object> description = readDescription(getClass().getClassLoader());
	
	public static Map<String, Object> readDescription(ClassLoader loader) {
		try(InputStream in = loader.getResourceAsStream("plugin.yml")) {
			return new Yaml().load(in);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	public void onEnable() {
		
	}
	
	public void onDisable() {
		
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
	
	public String getName() {
		return (String) description.get("name");
	}
	
	/**
	 * Gives a plain named logger here, unlike Bukkit's plug-in logger, which prefixes each record
	 * with the plug-in name.
	 */
	public Logger getLogger() {
		return Logger.getLogger(getName());
	}
}
