// Stand-in for Bukkit's EntityType (see README).
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ZOMBIE, SKELETON, ENDERMAN, ARROW, TNT
}
