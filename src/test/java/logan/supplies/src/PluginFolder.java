/*
 * Base for the plug-in tests. Before each test it deletes the plugins folder, recreates
 * FileManager.mainDir and points System.out at out. supplies() clears out before each command, so
 * it returns only that command's output.
 */
package logan.supplies.src;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.junit.Before;

// Each test starts the plug-in on a plugins/Supplies folder of its own making, and reads what is printed.
public abstract class PluginFolder {
	
	protected Main plugin;
	protected CommandSender console = new CommandSender("CONSOLE");
	protected ByteArrayOutputStream out = new ByteArrayOutputStream();
	
	@Before
	public void emptyFolder() {
		delete(new File("plugins"));
		new File(FileManager.mainDir).mkdirs();
		System.setOut(new PrintStream(out, true));
	}
	
	/**
	 * Deletes children first, since File.delete fails on a non-empty directory; a missing path
	 * lists as null.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if(children != null) for(File child : children) delete(child);
		file.delete();
	}
	
	protected void write(String name, String... lines) throws IOException {
		// Files.write ends every line, the last included, with the platform line separator.
		Files.write(Paths.get(FileManager.mainDir, name), Arrays.asList(lines));
	}
	
	protected String read(String name) throws IOException {
		return new String(Files.readAllBytes(Paths.get(FileManager.mainDir, name)));
	}
	
	protected void enable() {
		// Makes a fresh Main, so its instance state, such as the tracker, is only what onEnable
		// loads from disk.
		plugin = new Main();
		plugin.onEnable();
	}
	
	protected String supplies(CommandSender sender, String... args) {
		out.reset();
		plugin.onCommand(sender, new Command("supplies"), "supplies", args);
		return out.toString();
	}
}
