/*
 * Handles a command that teleports the calling player to a random spot near them. onCommand passes
 * the player's world and position, with a radius of 2000, to getRandomSafeLocation. That method
 * picks random columns and scans each one downward for a block whose type isSafeBlock finds in
 * safeBlocks. A found location is teleported to; a null result, after three columns with no listed
 * block, sends a failure message instead.
 */
package com.example.commands;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class RTP implements CommandExecutor {

    private final JavaPlugin plugin;
    private final Random random = new Random();
    /**
     * Block types that end the downward scan; a column is accepted at the highest block of any of
     * these types.
     */
    private final Material[] safeBlocks = {
        Material.GRASS_BLOCK,
        Material.DIRT,
        Material.STONE,
        Material.COBBLESTONE,
        Material.TNT,
        Material.WATER,
        Material.SNOW,
        Material.SAND,
        Material.RED_SAND,
        Material.SANDSTONE
    };

    public RTP(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            World world = player.getWorld();
            Location randomLocation = getRandomSafeLocation(world, player.getLocation(), 2000);

            if (randomLocation != null) {
                player.teleport(randomLocation);
                player.sendMessage("Teleported to a random safe location!");
            } else {
                player.sendMessage("Could not find a safe location within the range.");
            }
            return true;
        }
        // Returning false for a non-player sender makes Bukkit show the command's usage message.
        return false;
    }

    private Location getRandomSafeLocation(World world, Location playerLocation, int radius) {
        // Up to three random columns are tried; an attempt only fails when no block from y 255
        // down to 0 in its column has a listed type.
        for (int attempts = 0; attempts < 3; attempts++) {
            // nextInt(2 * radius) gives 0 to 2*radius-1, so subtracting radius yields an offset
            // from -radius to radius-1; with 2000 that is -2000 to 1999. radius must be positive,
            // since nextInt rejects a bound of zero.
            int x = playerLocation.getBlockX() + random.nextInt(2 * radius) - radius;
            int z = playerLocation.getBlockZ() + random.nextInt(2 * radius) - radius;
            Location loc = new Location(world, x, 255, z);

            // The scan runs downward from y 255 and stops at the first listed block type. The
            // location returned is on top of that block.
            for (int y = 255; y >= 0; y--) {
                loc.setY(y);
                Block block = world.getBlockAt(loc);

                if (isSafeBlock(block.getType())) {
                    // Adding 0.5 centres the location on the block in x and z, 1 stands it on top.
                    return loc.add(0.5, 1, 0.5);
                }
            }
        }
        return null;
    }

    private boolean isSafeBlock(Material material) {
        for (Material safe : safeBlocks) {
            if (material == safe) {
                return true;
            }
        }
        return false;
    }
}
