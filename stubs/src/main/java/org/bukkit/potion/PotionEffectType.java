// Stand-in for Bukkit's PotionEffectType: the effects that the plugin applies.
package org.bukkit.potion;

public enum PotionEffectType {
    SLOWNESS, BLINDNESS, WITHER
}
