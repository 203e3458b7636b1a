package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Bukkit server API: a player's inventory keeps and shows what it is given.
public class PlayerInventory {
	
	private final String owner;
	private final List<ItemStack> contents = new ArrayList<ItemStack>();
	
	public PlayerInventory(String owner) {
		this.owner = owner;
	}
	
	public void addItem(ItemStack... items) {
		for(ItemStack item : items) {
			// Appends every stack unmerged and without limit, unlike Bukkit, which merges stacks
			// and fills slots.
			contents.add(item);
			System.out.println(owner + " was given " + item);
		}
	}
	
	public List<ItemStack> getContents() {
		return contents;
	}
}
