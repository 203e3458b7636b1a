package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permission;

// Stand-in for the Bukkit server API: a player with a name and the permission names he holds.
public class Player extends CommandSender {
	
	private final Set<String> permissions;
	private final UUID uniqueId;
	private final PlayerInventory inventory;
	
	public Player(String name, String... permissions) {
		super(name);
		this.permissions = new HashSet<String>(Arrays.asList(permissions));
		// as an offline-mode server derives it, so the same name keeps its UUID across restarts
		uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		inventory = new PlayerInventory(name);
	}
	
	public boolean hasPermission(Permission perm) {
		// Only names held count here; Bukkit also applies the permission's default.
		return permissions.contains(perm.getName());
	}
	
	public UUID getUniqueId() {
		return uniqueId;
	}
	
	public PlayerInventory getInventory() {
		return inventory;
	}
}
