package org.bukkit;

// Stand-in for the Bukkit server API: the materials that the plug-in and its messages name.
public enum Material {
	/**
	 * Only these constants exist here, so other names give null from getMaterial.
	 */
	LOG, LOG_2, LEAVES, LEAVES_2, ICE, WOOL, STAINED_GLASS, STAINED_CLAY, STAINED_GLASS_PANE;
	
	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch(IllegalArgumentException e) {
			return null;
		}
	}
}
