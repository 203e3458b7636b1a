package org.bukkit.permissions;

// Stand-in for the Bukkit server API: a permission by its name.
public class Permission {
	
	private final String name;
	
	public Permission(String name, String description) {
		// The description is dropped here; Bukkit's Permission keeps it.
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
}
