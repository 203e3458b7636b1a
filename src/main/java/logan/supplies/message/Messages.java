/*
 * Holds the chat messages as key/text pairs, seeded with defaults, and keeps them in step with the
 * messages file. writeDefaults writes every pair, loadMessages reads one line per message in array
 * order and stores its colour-translated text, and the getters return the current texts. The array
 * is static, so after a reload every getter returns the new texts.
 */
package logan.supplies.message;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;

import logan.supplies.src.FileManager;

import org.bukkit.ChatColor;

public abstract class Messages {
	//0 - supply message id
	//1 - given message id
	//2 - no perms message id
	//3 - invalid name message id
	private static String[][] messages = {{"supply-message", "&aExample /supplies logs leaves ice"},
			{"given-message", "&aYou've been given your supplies."},
			{"no-perms-message", "&cInsufficient permissions."},
			{"invalid-name-message", "&c'%name%' isn't recognized as a valid item name."}};
	
	/**
	 * FileWriter is opened without append, so any existing content of the file is replaced.
	 */
	public static void writeDefaults() { 
		try {
			try(FileWriter fw = new FileWriter(FileManager.messageFile)) {
				for(int i=0;i<messages.length;i++) {
					fw.write(messages[i][0] + ": " + messages[i][1] + "\r\n");
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public static boolean loadMessages() { try {
		try(BufferedReader br = Files.newBufferedReader(Paths.get(FileManager.messageDir), Charset.defaultCharset())) {
			for(int i=0;i<messages.length;i++) {
				String line = br.readLine();
				if(line == null) {
					// append the missing defaults and read the file again
					writeNewMessages(i);
					// The appended lines hold the texts from index i on, which have not been
					// overwritten yet, so the second pass finds a line for every message.
					return loadMessages();
				}
				// Lines are matched by position, not by key. Only the text between the first and
				// second colon is kept, and a line with no colon throws; that is caught below and
				// leaves the remaining messages unchanged.
				String[] s = line.split(":");
				messages[i][1] = ChatColor.translateAlternateColorCodes('&', s[1]).trim();
			}
		}
	} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Append mode keeps the lines already in the file.
	 */
	private static void writeNewMessages(int c) {
		try {
			try(FileWriter fw = new FileWriter(FileManager.messageFile, true)) {
				for(int i=c;i<messages.length;i++) {
					fw.write(messages[i][0] + ": " + messages[i][1] + "\r\n");
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String getSupplyMessage() { return messages[0][1]; }
	
	public static String getGivenMessage() { return messages[1][1]; }
	
	public static String getNoPermsMessage() { return messages[2][1]; }
	
	/**
	 * Every %name% is replaced, so "foo" gives "'foo' isn't recognized as a valid item name."
	 * after colour codes.
	 */
	public static String getInvalidNameMessage(String name) { return messages[3][1].replace("%name%", name); }
	
}
