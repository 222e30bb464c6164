// Stand-in for the Metrics stats client: its stats server can't be reached here, so it sends nothing.
package me.priveTec.BossBarAutoMessage;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {
    private final Plugin plugin;

    public Metrics(Plugin plugin) throws IOException {
        this.plugin = plugin;
    }

    public void start() {
        System.out.println("Metrics stand-in: no stats sent for " + plugin.getDescription().getName());
    }
}
