/*
 * Shows a boss bar to each joining player: a yellow welcome at a full bar, then five messages read
 * from the plugin config, each with its own fixed bar percentage. Enabling writes the default
 * config and registers this object as its own event listener, so join and quit events reach the
 * handlers below. A join schedules repeating per-player tasks and records their ids by player name
 * in taskIds, and a quit removes that entry and cancels those tasks.
 */
package me.priveTec.BossBarAutoMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import me.confuser.barapi.BarAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Messages extends JavaPlugin
  implements Listener
{
  public final Logger logger = Logger.getLogger("Minecraft");
  public static Messages plugin;
  /**
   * Keyed by player name; each value holds the five task ids from that player's most recent join,
   * and the entry is removed when the player quits.
   */
  private final Map<String, List<Integer>> taskIds = new HashMap<>();

  public void onDisable()
  {
    PluginDescriptionFile pdffile = getDescription();
    this.logger.info(pdffile.getName() + " Has Been Disabled");
  }

  public void onEnable()
  {
    PluginDescriptionFile pdffile = getDescription();
    this.logger.info(pdffile.getName() + " Version " + pdffile.getVersion() + " Has Been Enabled");
    this.logger.info("-----------------------------");
    this.logger.info("Plugin In Early Alpha Stages!");
    this.logger.info("-----------------------------");
    try
    {
      Metrics metrics = new Metrics(this);
      metrics.start();
    } catch (IOException e) {
      System.out.println("Error Submitting stats!");
    }

    // Calling copyDefaults before saveConfig writes any keys missing from the saved file using the
    // bundled defaults.
    getConfig().options().copyDefaults(true);
    saveConfig();
    // Without this registration Bukkit never calls the @EventHandler methods, so no bar messages
    // would ever appear.
    Bukkit.getPluginManager().registerEvents(this, this);
  }

  @EventHandler
  public void onPlayerJoin(PlayerJoinEvent event)
  {
    Player welcomePlayer = event.getPlayer();
    String welcomeMessage = ChatColor.YELLOW + "Welcome back, " + welcomePlayer.getName();
    float welcomePercent = 100.0F;
    // The welcome stays until the first scheduled task overwrites it 60 ticks later, about three
    // seconds at 20 ticks per second.
    BarAPI.setMessage(welcomePlayer, welcomeMessage, 100.0F);
    // The five configured messages cycle every 300 ticks, staggered 60 ticks apart
    float percent1 = 20.0F;
    final Player player1 = event.getPlayer();
    // Config text is read once per join, so config edits reach only players who join afterward;
    // '&' codes are turned into colour codes here.
    final String message1 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Message1"));
    // Each join schedules new repeating tasks; their ids are kept so onPlayerQuit can cancel them.
    final List<Integer> ids = new ArrayList<>();
    this.taskIds.put(welcomePlayer.getName(), ids);
    // With a delay of 60 and a period of 300, message1 first shows at tick 60, then at 360, 660
    // and so on, every 15 seconds.
    ids.add(
    Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
    {
      public void run() {
        BarAPI.setMessage(player1, message1, 20.0F);
      }
    }
    , 60L, 300L));
    float percent2 = 40.0F;
    final String message2 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Message2"));
    final Player player2 = event.getPlayer();
    ids.add(
    Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
    {
      public void run() {
        BarAPI.setMessage(player2, message2, 40.0F);
      }
    }
    , 120L, 300L));
    float percent3 = 60.0F;
    final String message3 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Message3"));
    final Player player3 = event.getPlayer();
    ids.add(
    Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
    {
      public void run() {
        BarAPI.setMessage(player3, message3, 60.0F);
      }
    }
    , 180L, 300L));
    float percent4 = 80.0F;
    final String message4 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Message4"));
    final Player player4 = event.getPlayer();
    ids.add(
    Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
    {
      public void run() {
        BarAPI.setMessage(player4, message4, 80.0F);
      }
    }
    , 240L, 300L));
    float percent5 = 100.0F;
    final String message5 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Message5"));
    final Player player5 = event.getPlayer();
    // A delay of 300 makes message5 show at tick 300, after which the cycle repeats from message1
    // at tick 360, so the bar steps through 20, 40, 60, 80 and 100 percent.
    ids.add(
    Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
    {
      public void run() {
        BarAPI.setMessage(player5, message5, 100.0F);
      }
    }
    , 300L, 300L));
  }

  @EventHandler
  public void onPlayerQuit(PlayerQuitEvent event)
  {
    // Removing the entry both fetches and discards the ids; null means no join was recorded under
    // that name, so nothing is cancelled.
    List<Integer> ids = this.taskIds.remove(event.getPlayer().getName());
    if (ids != null) {
      for (int id : ids) {
        Bukkit.getScheduler().cancelTask(id);
      }
    }
  }
}
