// Stand-in for Bukkit's BukkitTask: a scheduled body, its next tick and its period.
package org.bukkit.scheduler;

import java.util.function.Consumer;

public class BukkitTask {
    final Consumer<BukkitTask> body;
    final long period;
    long nextTick;
    boolean cancelled;

    BukkitTask(Consumer<BukkitTask> body, long nextTick, long period) {
        this.body = body;
        this.nextTick = nextTick;
        this.period = period;
    }

    public void cancel() {
        cancelled = true;
    }
}
