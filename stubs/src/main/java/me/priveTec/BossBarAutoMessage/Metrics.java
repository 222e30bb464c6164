// Stand-in for the Metrics stats client: its stats server can't be reached here, so it sends nothing.
package me.priveTec.BossBarAutoMessage;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {
    public Metrics(Plugin plugin) throws IOException {
    }

    public void start() {
        System.out.println("Metrics stand-in: no stats are sent");
    }
}
