// Stand-in for Bukkit's BukkitRunnable: a task that schedules itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    /**
     * The plugin is ignored, and scheduling the same runnable twice is allowed, which Bukkit
     * refuses.
     */
    public BukkitTask runTaskLater(JavaPlugin plugin, long delay) {
        return Bukkit.getScheduler().schedule(task -> run(), delay, 0);
    }

    public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
        return Bukkit.getScheduler().schedule(task -> run(), delay, period);
    }
}
