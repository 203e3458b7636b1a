package org.bukkit.inventory;

import org.bukkit.Material;

// Stand-in for the Bukkit server API: a stack of a material with its data value.
public class ItemStack {
	
	private final Material type;
	private final int amount;
	private final short damage;
	
	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}
	
	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}
	
	@Override
	public String toString() {
		// Bukkit prints ItemStack{TYPE x amount}; the tests expect this form.
		return type + ":" + damage + " x " + amount;
	}
}
