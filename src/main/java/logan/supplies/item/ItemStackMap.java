/*
 * Keeps item definitions in three parallel lists, where index i holds one material name, its
 * amount and its aliases. A lookup builds a new ItemStack when a command word matches an alias.
 * Material names ending in a number become a base material with that number as the data value.
 */
package logan.supplies.item;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ItemStackMap {
	ArrayList<String> materials = new ArrayList<String>();
	ArrayList<Integer> amounts = new ArrayList<Integer>();
	ArrayList<String[]> names = new ArrayList<String[]>();
	
	public ItemStackMap() {
		
	}
	
	public void put(String m, int a, String... n) {
		materials.add(m);
		amounts.add(a);
		names.add(n);
	}
	
	/**
	 * Scans entries in insertion order and uses the first alias that matches ignoring case and
	 * surrounding spaces; returns null if nothing matches.
	 */
	public ItemStack get(String s) {
		for(int i=0;i<materials.size();i++) {
			String[] itemNames = names.get(i);
			for(int n=0;n<itemNames.length;n++) {
				if(itemNames[n].trim().equalsIgnoreCase(s)) {
					String mat = materials.get(i);
					int amt = amounts.get(i);
					
					//wood
					if(mat.equalsIgnoreCase("DARK_OAK_LOG")) {
						return new ItemStack(Material.LOG_2, amt, (short) 1);
					} else if(mat.equalsIgnoreCase("ACACIA_LOG")) {
						return new ItemStack(Material.LOG_2, amt);
					}
					if(mat.equalsIgnoreCase("ACACIA_LEAVES")) {
						return new ItemStack(Material.LEAVES_2, amt);
					}
					
					if((mat.startsWith("WOOL") || mat.startsWith("STAINED_GLASS") || mat.startsWith("STAINED_CLAY")
							|| mat.startsWith("STAINED_GLASS_PANE")) && Character.isDigit(
							mat.charAt(mat.length() - 1))) {
						// Suffixes 10 to 15 are tried first because for WOOL14 the one-digit loop
						// below would match 4 first and leave WOOL1, while here it gives WOOL with
						// data 14.
						for(int j=10;j<16;j++) {
							if(mat.endsWith(Integer.toString(j))) {
								mat = mat.replaceAll(Integer.toString(j), "");
								return new ItemStack(Material.getMaterial(mat), amt, (short) j);
							}
						}
					}
					
					for(int k=0;k<16;k++) {
						if(mat.endsWith(Integer.toString(k))) {
							mat = mat.replaceAll(Integer.toString(k), "");
							return new ItemStack(Material.getMaterial(mat), amt, (short) k);
						}
					}
					return new ItemStack(Material.getMaterial(mat), amt);
				}
			}
		}
		return null;
	}
}
