// Stand-in for Bukkit's PlayerInventory: only the main hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
    private ItemStack mainHand = new ItemStack(Material.AIR);

    public ItemStack getItemInMainHand() {
        return mainHand;
    }

    public void setItemInMainHand(ItemStack item) {
        // Null is stored as given, while Bukkit stores an empty air stack instead.
        mainHand = item;
    }
}
