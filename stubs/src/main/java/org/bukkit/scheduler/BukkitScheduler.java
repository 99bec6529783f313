// Stand-in for Bukkit's scheduler: tasks run on the ticks that the console asks for.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    /**
     * The plugin is unused, so a task is accepted even with a null or disabled plugin, which
     * Bukkit refuses.
     */
    public BukkitTask runTaskTimer(JavaPlugin plugin, Consumer<BukkitTask> body, long delay, long period) {
        return schedule(body, delay, period);
    }

    /** A delay of 0 runs on the next tick; a period of 0 runs once. */
    BukkitTask schedule(Consumer<BukkitTask> body, long delay, long period) {
        BukkitTask task = new BukkitTask(body, currentTick + Math.max(delay, 1), period);
        tasks.add(task);
        return task;
    }

    /** Runs one tick: every task due on it, in the order scheduled. */
    public void tick() {
        currentTick++;
        for (BukkitTask task : new ArrayList<>(tasks)) {
            if (!task.cancelled && task.nextTick == currentTick) {
                task.body.accept(task);
                task.nextTick += task.period;
                task.cancelled |= task.period <= 0;
            }
        }
        tasks.removeIf(task -> task.cancelled);
    }
}
