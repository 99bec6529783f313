package com.example.maincode;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Keeps each player's tab-list entry, header and footer showing health, game mode and the online
 * player count.
 */
public class UI implements Listener {

    private final JavaPlugin plugin;

    public UI(JavaPlugin plugin) {
        this.plugin = plugin;
        // The timer starts in the constructor, so every instance runs its own timer.
        startRealTimeUpdates();
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        updateTabList(player);  // Update the TAB list when a player joins
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
    }

    @EventHandler
    public void onPlayerDamage(EntityDamageEvent event) {
        // Damage and heal events fire before health changes, so these calls show the old value.
        // The one-second timer corrects it on its next run.
        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            updateTabList(player);  // Update TAB list when a player takes damage
        }
    }

    @EventHandler
    public void onPlayerRegainHealth(EntityRegainHealthEvent event) {
        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            updateTabList(player);  // Update TAB list when a player regains health
        }
    }

    @EventHandler
    public void onPlayerGameModeChange(PlayerGameModeChangeEvent event) {
        Player player = event.getPlayer();
        updateTabList(player);  // Update TAB list when a player's game mode changes
    }

    // Real-time update method
    private void startRealTimeUpdates() {
        new BukkitRunnable() {
            @Override
            public void run() {
                for (Player player : Bukkit.getOnlinePlayers()) {
                    // The full refresh every 20 ticks (one second at the normal tick rate) also
                    // covers changes that no handler here catches.
                    updateTabList(player);  // Update TAB list for all players periodically
                }
            }
        }.runTaskTimer(plugin, 0L, 20L);  // Update every second (20 ticks)
    }

    private void updateTabList(Player player) {
        String playerName = player.getName();
        double health = player.getHealth();
        // One decimal place is shown. Health 17.5 shows as "17.5 HP", and full health of 20 shows
        // as "20.0 HP".
        String healthStatus = ChatColor.RED + String.format("%.1f", health) + ChatColor.WHITE + " HP";
        // This is the enum constant name, e.g. SURVIVAL.
        String gameMode = player.getGameMode().toString();

        // Customize the player name with health and game mode
        player.setPlayerListName(ChatColor.GOLD + playerName + " " + healthStatus + " | " + ChatColor.YELLOW + gameMode);

        // Header and footer with a title
        String header = ChatColor.DARK_GRAY + "==============================\n" +
                        ChatColor.AQUA + "       Welcome to " + ChatColor.GOLD + "CRAFTHAVEN.EXAMPLE\n" +
                        ChatColor.AQUA + "          Our MC Server\n" +
                        ChatColor.DARK_GRAY + "==============================\n" +
                        ChatColor.LIGHT_PURPLE + "\ud83c\udf1f Join us for epic adventures! \ud83c\udf1f\n" +
                        ChatColor.DARK_GRAY + "==============================";
        // The player count is read only when this player's list is rebuilt. Other players' footers
        // show a new total only after their own next update.
        String footer = ChatColor.DARK_GRAY + "==============================\n" +
                        ChatColor.GREEN + "       Enjoy your stay!\n" + 
                        ChatColor.DARK_GRAY + "==============================\n" +
                        ChatColor.YELLOW + "    Total Players: " + ChatColor.WHITE + Bukkit.getOnlinePlayers().size();

        // Update the tab list header and footer
        player.setPlayerListHeaderFooter(header, footer);
    }
}
