// Stand-in for the Bukkit API: AIR and the materials that config.yml names (data-value generation).
package org.bukkit;

public enum Material {
	AIR, BOOK, COMPASS, INK_SACK, PACKED_ICE, WATCH, WOOD_AXE
}
