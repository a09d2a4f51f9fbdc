// Stand-in for the Bukkit API: slots 0-35, then the armour as 36 boots, 37 leggings, 38
// chestplate, 39 helmet. The contents and armour are handed out as copies.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {

	private final ItemStack[] slots = new ItemStack[40];

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	public void clear() {
		Arrays.fill(slots, null);
	}

	public void setBoots(ItemStack item) {
		slots[36] = item;
	}

	public void setLeggings(ItemStack item) {
		slots[37] = item;
	}

	public void setChestplate(ItemStack item) {
		slots[38] = item;
	}

	public void setHelmet(ItemStack item) {
		slots[39] = item;
	}

	public ItemStack[] getContents() {
		return Arrays.copyOf(slots, 36);
	}

	public void setContents(ItemStack[] items) {
		System.arraycopy(items, 0, slots, 0, 36);
	}

	public ItemStack[] getArmorContents() {
		return Arrays.copyOfRange(slots, 36, 40);
	}

	public void setArmorContents(ItemStack[] items) {
		System.arraycopy(items, 0, slots, 36, 4);
	}
}
