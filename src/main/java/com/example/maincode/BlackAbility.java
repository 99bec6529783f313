/*
 * Adds a craftable named blaze rod that toggles a freeze on nearby creatures and on projectiles.
 * The constructor registers the recipe; onPlayerInteract then checks for that rod and calls
 * freezeEntities or releaseEntities according to isFrozen. freezeEntities records what it changes
 * in affectedEntities and affectedProjectiles, so releaseEntities can undo exactly those changes
 * and then empty both. isFrozen is one flag for the whole listener, so a freeze started by one
 * player is ended by the next use of the rod by any player.
 */
package com.example.maincode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class BlackAbility implements Listener {

    private final JavaPlugin plugin;
    private Set<LivingEntity> affectedEntities = new HashSet<>();
    private Map<Projectile, Vector> affectedProjectiles = new HashMap<>();
    /**
     * Shared by all players; set only after a freeze that found at least one living entity, and
     * cleared by each release.
     */
    private boolean isFrozen = false;

    public BlackAbility(JavaPlugin plugin) {
        this.plugin = plugin;
        createCustomRecipe();
    }

    private void createCustomRecipe() {
        ItemStack blazeRod = new ItemStack(Material.BLAZE_ROD);
        ItemMeta meta = blazeRod.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "TIME FREEZE STAFF");
            blazeRod.setItemMeta(meta);
        }

        NamespacedKey key = new NamespacedKey(plugin, "time_freeze_staff");
        ShapedRecipe recipe = new ShapedRecipe(key, blazeRod);

        // Nine nether bricks filling the whole grid make one staff.
        recipe.shape("NNN",
                     "NNN",
                     "NNN");

        recipe.setIngredient('N', Material.NETHER_BRICK);
        Bukkit.addRecipe(recipe);
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        // The event fires once for each hand; accepting only the main hand keeps one right click
        // from toggling twice.
        if (event.getHand() == EquipmentSlot.HAND && (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK)) {
            ItemStack itemInHand = player.getInventory().getItemInMainHand();
            // The rod is recognised by type plus the exact display name, colour codes included, so
            // the name string here must stay identical to the one set in createCustomRecipe.
            if (itemInHand.getType() == Material.BLAZE_ROD && itemInHand.getItemMeta() != null &&
                    itemInHand.getItemMeta().getDisplayName().equals(ChatColor.RED + "" + ChatColor.BOLD + "TIME FREEZE STAFF")) {
                if (!isFrozen) {
                    freezeEntities(player);
                } else {
                    releaseEntities();
                }
            }
        }
    }

    private void freezeEntities(Player player) {
        Location playerLocation = player.getLocation();
        // getNearbyEntities takes half-extents, so 40 covers a box 80 blocks wide centred on the
        // player; the player is filtered out so the user is never frozen.
        List<LivingEntity> nearbyEntities = player.getWorld().getNearbyEntities(playerLocation, 40, 40, 40)
                .stream()
                .filter(entity -> entity instanceof LivingEntity && !entity.equals(player))
                .map(entity -> (LivingEntity) entity)
                .collect(Collectors.toList());

        // Returning here leaves isFrozen false and skips the projectile step, so the next use
        // tries a freeze again.
        if (nearbyEntities.isEmpty()) {
            player.sendMessage(ChatColor.RED + "No entities nearby to affect!");
            return;
        }

        for (LivingEntity entity : nearbyEntities) {
            // A duration of Integer.MAX_VALUE keeps the effect until releaseEntities removes it.
            entity.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, Integer.MAX_VALUE, 255, false, false)); // Full freeze effect
            affectedEntities.add(entity);

            if (entity instanceof Player) {
                Player affectedPlayer = (Player) entity;
                affectedPlayer.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, Integer.MAX_VALUE, 1)); // Apply blindness
            }
        }

        // Freeze all projectiles in the world
        for (Entity entity : player.getWorld().getEntities()) {
            if (entity instanceof Projectile) {
                Projectile projectile = (Projectile) entity;
                // The velocity before slowing is stored so that, for example, (1, 0, 0) becomes
                // (0.01, 0, 0) now and returns to (1, 0, 0) on release.
                affectedProjectiles.put(projectile, projectile.getVelocity());
                // Scaling by 0.01 keeps the direction. releaseEntities sets back the velocity
                // kept here.
                projectile.setVelocity(projectile.getVelocity().multiply(0.01)); // Almost completely halt projectiles
            }
        }

        player.sendMessage(ChatColor.GREEN + "Entities have been frozen (Slowness and blindness applied).");
        isFrozen = true;
    }

    private void releaseEntities() {
        // Remove the effects from entities
        for (LivingEntity entity : affectedEntities) {
            // Removing by effect type clears any slowness on the entity, including one it had
            // before the freeze.
            entity.removePotionEffect(PotionEffectType.SLOWNESS);

            if (entity instanceof Player) {
                Player affectedPlayer = (Player) entity;
                affectedPlayer.removePotionEffect(PotionEffectType.BLINDNESS); // Remove blindness when released
            }
        }

        // Unfreeze all projectiles
        for (Projectile projectile : affectedProjectiles.keySet()) {
            projectile.setVelocity(affectedProjectiles.get(projectile)); // Restore original projectile speed
        }

        // Clearing both after a release keeps the next freeze from touching entities left
        // over from an earlier one.
        affectedEntities.clear();
        affectedProjectiles.clear();
        // Unlike the freeze message, which goes only to the user, the release notice is broadcast
        // to every online player.
        Bukkit.getServer().broadcastMessage(ChatColor.GREEN + "Entities have been released from the freeze.");
        isFrozen = false;
    }
}
