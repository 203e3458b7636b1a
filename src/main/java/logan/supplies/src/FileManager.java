/*
 * Holds the plugin's file locations and creates or backs up its data files. createFiles must run
 * first because it fills the File fields that backupSupplies and the message writers use. The path
 * strings are built once, when the class loads, from the first value of mainDir. createFiles
 * reassigns only mainDir, so of the File objects only folder follows the plugin name.
 */
package logan.supplies.src;

import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;

import logan.supplies.message.Messages;

public abstract class FileManager {
	
	public static String mainDir = "plugins/Supplies";
	public static String backupDir = mainDir + "/backups";
	public static String messageDir = mainDir + "/messages.txt";
	public static String itemDir = mainDir + "/items.txt";
	public static String trackerDir = mainDir + "/tracker.txt";
	
	public static String itemBackupDir = backupDir + "/items.txt";
	public static String trackerBackupDir = backupDir + "/tracker.txt";
	public static String messageBackupDir = backupDir + "/messages.txt";
	
	public static File folder;
	public static File backupFolder;
	public static File itemFile;
	public static File trackerFile;
	public static File messageFile;
	
	public static File itemBackupFile;
	public static File trackerBackupFile;
	public static File messageBackupFile;
	
	public static void createFiles(Main plugin) {
		mainDir = "plugins/" + plugin.getName();
		
		folder = new File(mainDir);
		backupFolder = new File(backupDir);
		itemFile = new File(itemDir);
		trackerFile = new File(trackerDir);
		messageFile = new File(messageDir);
		
		itemBackupFile = new File(itemBackupDir);
		trackerBackupFile = new File(trackerBackupDir);
		messageBackupFile = new File(messageBackupDir);
		
		// If any of the five is missing, the folders and files are created as needed. The messages
		// file is then rewritten with defaults even if it already existed, which replaces any
		// edited texts. createNewFile leaves existing files untouched.
		if(!folder.exists() || !backupFolder.exists() || !itemFile.exists() || !trackerFile.exists()
				|| !messageFile.exists()) {
			
			folder.mkdirs();
			backupFolder.mkdirs();
			
			try {
				itemFile.createNewFile();
				trackerFile.createNewFile();
				messageFile.createNewFile();
				Messages.writeDefaults();
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Each copy replaces the previous backup. The backups folder must already exist, which
	 * createFiles ensures, and the File fields are null until createFiles has run.
	 */
	public static void backupSupplies() {
		try {
			itemBackupFile.createNewFile();
			trackerBackupFile.createNewFile();
			Files.copy(itemFile, itemBackupFile);
			Files.copy(trackerFile, trackerBackupFile);
			Files.copy(messageFile, messageBackupFile);
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
	
}
