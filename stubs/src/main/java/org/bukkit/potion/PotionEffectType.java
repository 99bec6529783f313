// Stand-in for Bukkit's PotionEffectType (see README): the effects that the plugin applies.
package org.bukkit.potion;

public enum PotionEffectType {
    SLOWNESS, BLINDNESS, WITHER
}
