package com.example.maincode;

import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * These drops are added on top of the vanilla drops for zombies, skeletons and endermen. Other
 * entity types get nothing extra.
 */
public class CustomLoot implements Listener {

    private final JavaPlugin plugin;
    private final Random random;

    public CustomLoot(JavaPlugin plugin) {
        this.plugin = plugin;
        this.random = new Random();
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        Entity entity = event.getEntity();

        if (entity.getType() == EntityType.ZOMBIE) {
            dropZombieLoot(event);
        } else if (entity.getType() == EntityType.SKELETON) {
            dropSkeletonLoot(event);
        } else if (entity.getType() == EntityType.ENDERMAN) {
            dropEndermanLoot(event);
        }
    }

    // Zombie loot: more rotten flesh, diamond chance
    private void dropZombieLoot(EntityDeathEvent event) {
        // Drop 1-3 rotten flesh
        ItemStack[] zombieLoot = {
            new ItemStack(Material.ROTTEN_FLESH, random.nextInt(1, 4)),
            new ItemStack(Material.DIAMOND, random.nextInt(0, 2))
        };
        // nextInt(origin, bound) excludes the bound, giving 1 to 3 flesh and 0 or 1 diamond. When
        // the roll is 0, a diamond stack of amount 0 is still added.
        event.getDrops().addAll(List.of(zombieLoot));
    }

    // Skeleton loot: more arrows + default loot, chance for bow
    private void dropSkeletonLoot(EntityDeathEvent event) {
        // Drop 5 arrows
        ItemStack[] skeletonLoot = {
            new ItemStack(Material.ARROW, 5)
        };
        // Chance to drop an extra bow
        int chance = random.nextInt(100);
        if (chance < 20) {  // 20% chance
            ItemStack bow = new ItemStack(Material.BOW);
            bow.setDurability((short) 0);  // Reset durability
            event.getDrops().add(bow);
        }
        // The arrows are added whether or not the bow dropped.
        event.getDrops().addAll(List.of(skeletonLoot));
    }

    // Enderman loot: Ender Pearls
    private void dropEndermanLoot(EntityDeathEvent event) {
        // 5% chance for super rare ender pearl drop
        int chance = random.nextInt(100);
        if (chance < 5) {  // 5% chance
            event.getDrops().add(new ItemStack(Material.ENDER_PEARL, 3));
        } else if (chance < 80) {  // 75% chance for 1 pearl
            event.getDrops().add(new ItemStack(Material.ENDER_PEARL, 1));
        }
    }
}
