// Stand-in for the Bukkit server API: runs plug-ins' tasks on server ticks, which tick() moves on one at a time.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    /** The task runs first delay ticks from now, then every period ticks. */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
        // A delay of 0 is never due here, since tick() counts up first, while Bukkit runs the task
        // on the next tick.
        tasks.add(new Task(plugin, runnable, currentTick + delay, period));
        return tasks.size();
    }

    /** A cancelled task stays in the list, where it is never due, so the task ids keep their place. */
    public void cancelTask(int taskId) {
        tasks.get(taskId - 1).nextRun = 0;
    }

    public void cancelTasks(Plugin plugin) {
        tasks.stream().filter(task -> task.plugin == plugin).forEach(task -> task.nextRun = 0);
    }

    public long getCurrentTick() {
        return currentTick;
    }

    /** Moves the server on by one tick and runs the tasks that are due in it. */
    public void tick() {
        currentTick++;
        for (Task task : tasks) {
            if (task.nextRun == currentTick) {
                task.nextRun += task.period;
                task.runnable.run();
            }
        }
    }

    private static class Task {
        final Plugin plugin;
        final Runnable runnable;
        long nextRun;
        final long period;

        Task(Plugin plugin, Runnable runnable, long nextRun, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }
}
