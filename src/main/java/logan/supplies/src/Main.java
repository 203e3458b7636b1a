/*
 * Plugin entry point that loads messages, item definitions and cooldown data and handles the
 * supplies command. onEnable and reload call createFiles before loadMessages and readItems so the
 * files exist when they are read. The delay tracker is read at start and written at shutdown. A
 * three-word command checks the cooldown, checks each word against the item map, then gives the
 * items several times over according to the player's highest tier permission and starts a new
 * cooldown.
 */
package logan.supplies.src;

import logan.supplies.item.ItemReader;
import logan.supplies.item.ItemStackMap;
import logan.supplies.message.Messages;
import logan.supplies.tracker.DelayTracker;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	ItemReader itemReader;
	ItemStackMap stackMap;
	DelayTracker tracker;

	Permission usePerm = new Permission("supplies.use", "Main supplies command.");
	Permission reloadPerm = new Permission("supplies.reload", "Reloads supplies plugin.");
	Permission backupPerm = new Permission("supplies.backup", "Backup supplies plugin.");
	Permission bypassPerm = new Permission("supplies.bypass", "Bypass cooldown.");
	
	Permission coalPerm = new Permission("supplies.coal", "Coal supplies.");
	Permission ironPerm = new Permission("supplies.iron", "Iron supplies.");
	Permission goldPerm = new Permission("supplies.gold", "Gold supplies.");
	Permission redstonePerm = new Permission("supplies.redstone", "Redstone supplies.");
	Permission diamondPerm = new Permission("supplies.diamond", "Diamond supplies.");
	Permission emeraldPerm = new Permission("supplies.emerald", "Emerald supplies.");
	
	/**
	 * Rounds per tier; each round adds one stack of each of the three chosen items.
	 */
	final int coalStacks = 1;
	final int ironStacks = 2;
	final int goldStacks = 3;
	final int redstoneStacks = 5;
	final int diamondStacks = 7;
	final int emeraldStacks = 9;
	
	public void onEnable() {
		FileManager.createFiles(this);
		Messages.loadMessages();
		
		itemReader = new ItemReader();
		tracker = new DelayTracker();
		// readItems returns null if the file can't be read, which leaves stackMap null until a
		// later reload succeeds.
		stackMap = itemReader.readItems();
		
		tracker.readDelays();
		
		getLogger().info(getName() + " has been enabled.");
	}
	
	public void onDisable() {
		tracker.writeDelays();
		
		getLogger().info(getName() + " has been disabled.");
	}
	
	/**
	 * Recreates any missing files and rereads messages, items and delays without disabling the
	 * plugin.
	 */
	public void reload() {
		FileManager.createFiles(this);
		Messages.loadMessages();
		stackMap = itemReader.readItems();
		tracker.readDelays();
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player player = null;
		if(sender instanceof Player) player = (Player) sender;
		// Non-player senders such as the console pass this check and the reload and backup checks
		// below.
		if(label.equalsIgnoreCase("supplies") && (player == null || player.hasPermission(usePerm))) {
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("reload")) {
					if(player != null && !player.hasPermission(reloadPerm)) {
						sender.sendMessage(Messages.getNoPermsMessage());
					} else {
						sender.sendMessage(ChatColor.GREEN + "Reloading " + getName() + "...");
						reload();
						sender.sendMessage(ChatColor.GREEN + "Done.");
					}
				}
				// A single argument other than reload or backup gets no reply.
				if(args[0].equalsIgnoreCase("backup")) {
					if(player != null && !player.hasPermission(backupPerm)) {
						sender.sendMessage(Messages.getNoPermsMessage());
					} else {
						sender.sendMessage(ChatColor.GREEN + "Backing up " + getName() + "...");
						FileManager.backupSupplies();
						sender.sendMessage(ChatColor.GREEN + "Done.");
					}
				}
			} else if(args.length < 3 || args.length > 3) {
				sender.sendMessage(Messages.getSupplyMessage());
			} else if(args.length == 3 && player != null) {
				// Bypass holders have any running cooldown cleared. Other players still waiting
				// are told the remaining time and stopped before anything is given.
				if(player.hasPermission(bypassPerm) && tracker.contains(player.getUniqueId())) {
					tracker.removePlayer(player.getUniqueId());
				} else if(!player.hasPermission(bypassPerm) && tracker.contains(player.getUniqueId())) {
					player.sendMessage(ChatColor.RED + "You must wait " + tracker.get(player.getUniqueId())
							+ " longer");
					return true;
				}
			
				// All three names are checked before anything is given, so one unknown name means
				// no items and no cooldown.
				if(stackMap.get(args[0]) == null) {
					player.sendMessage(Messages.getInvalidNameMessage(args[0]));
					return true;
				}
				if(stackMap.get(args[1]) == null) {
					player.sendMessage(Messages.getInvalidNameMessage(args[1]));
					return true;
				}
				if(stackMap.get(args[2]) == null) {
					player.sendMessage(Messages.getInvalidNameMessage(args[2]));
					return true;
				}
				
				// Tiers are checked from highest down, so only the highest one held applies. With
				// diamond and an amount of 64 for each name, a player gets 7 × 64 of each item.
				// Items that don't fit are lost because the leftovers returned by addItem are
				// ignored.
				if(player.hasPermission(emeraldPerm)) {
					for(int i=0;i<emeraldStacks;i++) {
						player.getInventory().addItem(stackMap.get(args[0]), stackMap.get(args[1]), stackMap.get(args[2]));
					}
				} else if(player.hasPermission(diamondPerm)) {
					for(int i=0;i<diamondStacks;i++) {
						player.getInventory().addItem(stackMap.get(args[0]), stackMap.get(args[1]), stackMap.get(args[2]));
					}
				} else if(player.hasPermission(redstonePerm)) {
					for(int i=0;i<redstoneStacks;i++) {
						player.getInventory().addItem(stackMap.get(args[0]), stackMap.get(args[1]), stackMap.get(args[2]));
					}
				} else if(player.hasPermission(goldPerm)) {
					for(int i=0;i<goldStacks;i++) {
						player.getInventory().addItem(stackMap.get(args[0]), stackMap.get(args[1]), stackMap.get(args[2]));
					}
				} else if(player.hasPermission(ironPerm)) {
					for(int i=0;i<ironStacks;i++) {
						player.getInventory().addItem(stackMap.get(args[0]), stackMap.get(args[1]), stackMap.get(args[2]));
					}
				} else if(player.hasPermission(coalPerm)) {
					for(int i=0;i<coalStacks;i++) {
						player.getInventory().addItem(stackMap.get(args[0]), stackMap.get(args[1]), stackMap.get(args[2]));
					}
				}
				// A player with no tier permission still gets this message and a cooldown, though
				// nothing was given.
				player.sendMessage(Messages.getGivenMessage());
				if(!player.hasPermission(bypassPerm)) tracker.addPlayer(player.getUniqueId());
			}
			
		} else {
			sender.sendMessage(Messages.getNoPermsMessage());
		}
		
		return false;
	}
	
}
