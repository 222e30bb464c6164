// Example start: does a Bukkit server's part for one plug-in jar. Arguments: JAR TICKS WORLD PLAYER...
import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class ExampleServer {
    public static void main(String[] args) throws Exception {
        PluginManager pluginManager = Bukkit.getPluginManager();
        Plugin plugin = pluginManager.loadPlugin(new File(args[0]));
        pluginManager.enablePlugin(plugin);
        World world = new World(args[2]);
        for (int i = 3; i < args.length; i++) {
            pluginManager.callEvent(new PlayerJoinEvent(new Player(args[i], world)));
        }
        // Ticks a fixed count then disables, unlike a real server, which ticks until stopped.
        for (int tick = Integer.parseInt(args[1]); tick > 0; tick--) {
            Bukkit.getScheduler().tick();
        }
        pluginManager.disablePlugin(plugin);
    }
}
