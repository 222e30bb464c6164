// Stand-in for the BarAPI plug-in: keeps each player's boss bar text and fill, and prints each change.
package me.confuser.barapi;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class BarAPI {
    private static final Map<Player, String> messages = new HashMap<>();
    private static final Map<Player, Float> healths = new HashMap<>();

    public static void setMessage(Player player, String message, float percent) {
        messages.put(player, message);
        healths.put(player, percent);
        System.out.println("[tick " + Bukkit.getScheduler().getCurrentTick() + "] " + player.getName() + ": " + message + " (" + percent + "%)");
    }

    public static String getMessage(Player player) {
        return messages.get(player);
    }

    public static float getHealth(Player player) {
        return healths.get(player);
    }
}
