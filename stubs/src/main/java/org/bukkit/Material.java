// Stand-in for Bukkit's Material: the blocks and items that the plugin and the console name.
package org.bukkit;

public enum Material {
    AIR, GRASS_BLOCK, DIRT, STONE, COBBLESTONE, TNT, WATER, LAVA, SNOW, SAND, RED_SAND, SANDSTONE,
    BLAZE_ROD, NETHER_BRICK, ICE, STICK, ROTTEN_FLESH, DIAMOND, ARROW, BOW, ENDER_PEARL
}
