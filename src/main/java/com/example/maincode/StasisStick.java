/*
 * Adds a craftable named blaze rod that lets a player pick up the entity they look at and carry it
 * in front of them. onPlayerInteract either releases the held entity or finds one with
 * getTargetEntity and passes it to holdEntity. holdEntity records it in heldEntities and starts a
 * per-tick task calling teleportEntity. heldEntities, keyed by player, is what every handler
 * consults: the task stops itself once its entity is no longer mapped to that player, damage to
 * any mapped entity is cancelled, and quitting releases. Sneaking flips the player's entry in
 * isCloseMode, which teleportEntity reads to pick the distance.
 */
package com.example.maincode;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

public class StasisStick implements Listener {

    private final JavaPlugin plugin;
    /**
     * At most one entity per player; releaseEntity removing the entry is what ends that player's
     * repeating task.
     */
    private final Map<Player, Entity> heldEntities = new HashMap<>();
    private final double defaultHoldDistance = 15.0; // Default hold distance (in blocks)
    private final double closeHoldDistance = 2.0;   // Close hold distance (in blocks)
    /**
     * Not cleared on release; holdEntity resets it to false on every new hold.
     */
    private final Map<Player, Boolean> isCloseMode = new HashMap<>(); // Tracks whether the player wants the entity closer

    public StasisStick(JavaPlugin plugin) {
        this.plugin = plugin;
        createStasisStickRecipe();
    }

    private void createStasisStickRecipe() {
        ItemStack stasisStick = new ItemStack(Material.BLAZE_ROD);
        ItemMeta meta = stasisStick.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "STASIS STICK");
            stasisStick.setItemMeta(meta);
        }

        NamespacedKey key = new NamespacedKey(plugin, "stasis_stick");
        ShapedRecipe recipe = new ShapedRecipe(key, stasisStick);

        // Ice above and below a stick in the middle column.
        recipe.shape(" I ",
                     " S ",
                     " I ");

        recipe.setIngredient('I', Material.ICE);
        recipe.setIngredient('S', Material.STICK);
        Bukkit.addRecipe(recipe);
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        if (event.getHand() == EquipmentSlot.HAND && (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK)) {
            if (player.getInventory().getItemInMainHand().getType() == Material.BLAZE_ROD &&
                player.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.RED + "" + ChatColor.BOLD + "STASIS STICK")) {
                // A right click while holding something releases it rather than picking a new
                // target.
                if (heldEntities.containsKey(player)) {
                    releaseEntity(player);
                } else {
                    Entity target = getTargetEntity(player);
                    if (target != null) {
                        holdEntity(player, target);
                    } else {
                        player.sendMessage(ChatColor.RED + "You need to target an entity!");
                    }
                }
            }
        }
    }

    private Entity getTargetEntity(Player player) {
        // Casts from the eyes along the look direction up to 10 blocks and skips the player, so
        // the first other entity on that line is returned, or null when nothing is hit.
        RayTraceResult result = player.getWorld().rayTraceEntities(
                player.getEyeLocation(),
                player.getLocation().getDirection(),
                10.0,
                entity -> entity != player
        );
        return result != null ? result.getHitEntity() : null;
    }

    private void holdEntity(Player player, Entity entity) {
        heldEntities.put(player, entity);
        isCloseMode.put(player, false); // Default to farther mode
        entity.setGravity(false); // Disable gravity for the entity
        // Delay 0 starts the task on this tick; it has no end of its own and stops only through
        // the identity check below.
        Bukkit.getScheduler().runTaskTimer(plugin, task -> {
            // Stop once this entity is no longer the one held by the player
            if (heldEntities.get(player) == entity) {
                teleportEntity(player, entity);
            } else {
                task.cancel();
            }
        }, 0L, 1L); // Update position every tick
    }

    private void teleportEntity(Player player, Entity entity) {
        if (entity != null) {
            // isCloseMode holds an entry here because holdEntity puts false before the task first
            // runs.
            double distance = isCloseMode.get(player) ? closeHoldDistance : defaultHoldDistance;
            Vector direction = player.getLocation().getDirection();
            // The unit look vector times the distance is added to the player's feet position; at
            // (0, 64, 0) looking along +x this gives (15, 65, 0), or (2, 65, 0) in close mode.
            entity.teleport(player.getLocation().add(direction.multiply(distance)).add(0, 1, 0)); // One block above the aimed point
        }
    }

    private void releaseEntity(Player player) {
        // remove returns null when the player holds nothing, so calling this for any player, as
        // onPlayerQuit does, then does nothing.
        Entity entity = heldEntities.remove(player);
        if (entity != null) {
            entity.setGravity(true); // Re-enable gravity for the entity
            player.sendMessage(ChatColor.GREEN + "Released " + entity.getName() + "!");
        }
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent event) {
        // containsValue scans every held entity, so this check grows with the number of players
        // holding something.
        if (heldEntities.containsValue(event.getEntity())) {
            event.setCancelled(true); // Make the entity invulnerable while being held
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        // Releasing on quit restores gravity and removes the map entry, which makes the hold task
        // cancel on its next tick.
        releaseEntity(event.getPlayer());
    }

    @EventHandler
    public void onPlayerToggleSneak(PlayerToggleSneakEvent event) {
        Player player = event.getPlayer();
        // Sneaking only changes anything while something is held.
        if (heldEntities.containsKey(player)) {
            // The handler does not read the sneak state, so both starting and stopping sneaking
            // flip the mode; getOrDefault covers a player without an entry.
            boolean newState = !isCloseMode.getOrDefault(player, false);
            isCloseMode.put(player, newState);
            player.sendMessage(newState ?
                ChatColor.YELLOW + "Moved entity closer!" :
                ChatColor.YELLOW + "Moved entity farther away!");
        }
    }
}
