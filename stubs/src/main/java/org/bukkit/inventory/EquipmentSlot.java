// Stand-in for Bukkit's EquipmentSlot: the hand of a click.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND
}
