/*
 * Runs a command that surrounds the calling player with a ring of primed TNT and, after a delay, a
 * large explosion at each one. onCommand lets only players through, and among them only the one
 * whose name matches the fixed string. spawnTNT then places eight TNT entities evenly on a circle
 * of radius 3. It schedules one delayed task per entity that explodes at that entity's position
 * and withers players near it.
 */
package com.example.maincode;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class FireballCommand implements CommandExecutor {

    private final JavaPlugin plugin;
    public FireballCommand(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;

            if (!player.getName().equals("SampleAdmin")) {
                player.sendMessage("You do not have permission to use this command.");
                return true;
            }

            spawnTNT(player.getLocation());

            return true;
        }
        return false;
    }

    private void spawnTNT(Location location) {
        int radius = 3;
        int tntCount = 8;
        // 2π split into 8 gives π/4, so entity i sits at 45·i degrees; for i = 2 the angle is π/2,
        // giving x ≈ 0 and z = 3.
        double angleStep = Math.PI * 2 / tntCount;

        for (int i = 0; i < tntCount; i++) {
            double angle = i * angleStep;
            double x = radius * Math.cos(angle);
            double z = radius * Math.sin(angle);

            // clone leaves the player's location unchanged, so every entity is offset from the
            // same centre.
            Location tntLocation = location.clone().add(x, 0, z);

            // The consumer sets up each entity before Bukkit adds it to the world.
            TNTPrimed tnt = location.getWorld().spawn(tntLocation, TNTPrimed.class, tntEntity -> {
                tntEntity.setFuseTicks(100);
                tntEntity.setIsIncendiary(false); 
                tntEntity.setVelocity(new Vector(0, 0, 0)); 
            });

            new BukkitRunnable() {
                @Override
                public void run() {
                    // The task runs 100 ticks after scheduling, the same as the fuse; power 50
                    // with setFire false and breakBlocks true.
                    location.getWorld().createExplosion(tnt.getLocation(), 50F, false, true);

                    // Half-extents of 5 give a 10-block box around each entity's current position.
                    location.getWorld().getNearbyEntities(tnt.getLocation(), 5, 5, 5).stream()
                            .filter(entity -> entity instanceof Player)
                            .forEach(entity -> {
                                Player nearbyPlayer = (Player) entity;
                                nearbyPlayer.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 1000, 6)); // Wither level 7
                            });
                }
            }.runTaskLater(plugin, 100L);
        }
    }
}
