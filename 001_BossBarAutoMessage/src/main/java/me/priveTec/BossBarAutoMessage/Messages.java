/*
 * Shows a rotating sequence of five configured messages in each player's boss bar through BarAPI.
 * On join, onPlayerJoin shows a welcome bar, builds each message once from config and schedules
 * one repeating task per message, storing the task ids in taskIds under the player's name.
 * onPlayerQuit removes that entry and cancels those tasks. The handlers fire only because onEnable
 * registers this class as a listener.
 */
package me.priveTec.BossBarAutoMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.regex.Matcher;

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

public class Messages extends JavaPlugin implements Listener {     
    public final Logger logger = Logger.getLogger("Minecraft");
   
    public static Messages plugin;   
    /**
     * Maps a player name to the ids of that player's five scheduler tasks; filled on join and
     * removed on quit.
     */
    private final Map<String, List<Integer>> taskIds = new HashMap<>();
	



 
    @Override
    public void onDisable() {
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " Has Been Disabled");
    }
   
    @Override
    public void onEnable() {
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " Has Been Enabled");
        logger.info("-----------------------------");
        logger.info("Plugin In Early Beta Stages!");
        logger.info("-----------------------------");
        
        try {
            // Metrics construction or start may throw IOException; it is caught and only printed,
            // so enabling continues either way.
            Metrics metrics = new Metrics(this);
            metrics.start();
        } catch (IOException e) {
            // Failed to submit the stats :-(
            System.out.println("Error Submitting stats!");
        }
        
        // Copying defaults and saving writes any default keys missing from the saved config file,
        // so the getInt and getString lookups in onPlayerJoin can find them.
        this.getConfig().options().copyDefaults(true);
		this.saveConfig();
       
        // This plugin is its own listener, which is what lets onPlayerJoin and onPlayerQuit
        // receive events.
        Bukkit.getPluginManager().registerEvents(this, this);  
              

    }
	
  
    @EventHandler
    public void onPlayerJoin(final PlayerJoinEvent event) {
    	final Player player = event.getPlayer();
    	// Scheduler delays and periods below are counted in server ticks; an Interval of 5 gives
    	// 300, so the first message appears after 300 ticks and each repeats every 1500.
    	final int interval = (getConfig().getInt("Interval")) * 60;
    	final float per = 100;
	    String message = ChatColor.YELLOW+"Welcome back, "+player.getName();
	    // The welcome text is shown at once with a full bar (100), before any scheduled message.
	    BarAPI.setMessage(player, message, per);
	    	    
    	// The five messages use fill percentages 20, 40, 60, 80 and 100, so the bar grows with
    	// each step of a cycle.
    	final float per1 = 20;
    	final Player p1 = event.getPlayer();
    	// Color codes written with & are translated first, then %player% and %world% are replaced
    	// case-insensitively; quoteReplacement keeps a $ or backslash in the name literal. The
    	// world name is fixed at join time, so it does not follow the player to another world.
    	final String message1 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Message1")).replaceAll("(?i)%player%",Matcher.quoteReplacement(player.getName())).replaceAll("(?i)%world%",Matcher.quoteReplacement(event.getPlayer().getWorld().getName()));
    	// Each message is scheduled separately for this player on every join; delays of 1 to 5
    	// intervals with a shared period of five intervals give each message one slot per cycle.
    	// The task ids are kept so onPlayerQuit can cancel them.
    	final List<Integer> ids = new ArrayList<>();
    	taskIds.put(player.getName(), ids);
    	ids.add(
    	Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() 
    	{   	
    	    
            @Override                           
            public void run()
            {
            	
            	// Runs as a sync task on the server thread, re-sending the same precomputed text
            	// each period.
            	BarAPI.setMessage(p1, message1, per1); 
            }
    	}, interval, interval * 5));
    		
    	final float per2 = 40;
        final String message2 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Message2")).replaceAll("(?i)%player%",Matcher.quoteReplacement(player.getName())).replaceAll("(?i)%world%",Matcher.quoteReplacement(event.getPlayer().getWorld().getName()));
        final Player p2 = event.getPlayer();
        ids.add(
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() 
    	{    	
            @Override                           
            public void run()
            {
                BarAPI.setMessage(p2, message2, per2); 
               
            }
    	}, interval * 2, interval * 5));
        
        final float per3 = 60;
        final String message3 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Message3")).replaceAll("(?i)%player%",Matcher.quoteReplacement(player.getName())).replaceAll("(?i)%world%",Matcher.quoteReplacement(event.getPlayer().getWorld().getName()));
        final Player p3 = event.getPlayer();
        ids.add(
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() 
    	{    	
            @Override                           
            public void run()
            {
                BarAPI.setMessage(p3, message3, per3); 
               
            }
    	}, interval * 3, interval * 5));
        
        final float per4 = 80;
        final String message4 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Message4")).replaceAll("(?i)%player%",Matcher.quoteReplacement(player.getName())).replaceAll("(?i)%world%",Matcher.quoteReplacement(event.getPlayer().getWorld().getName()));
        final Player p4 = event.getPlayer();
        ids.add(
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() 
    	{    	
            @Override                           
            public void run()
            {
                BarAPI.setMessage(p4, message4, per4); 
               
            }
    	}, interval * 4, interval * 5));
        
        final float per5 = 100;
        final String message5 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Message5")).replaceAll("(?i)%player%",Matcher.quoteReplacement(player.getName())).replaceAll("(?i)%world%",Matcher.quoteReplacement(event.getPlayer().getWorld().getName()));
        final Player p5 = event.getPlayer();
        ids.add(
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() 
    	{    	
            @Override                           
            public void run()
            {
                // The last message starts at five intervals, equal to the period, so with Interval
                // 5 it fires at ticks 1500, 3000 and so on, just before message one returns at
                // 1800 and 3300.
                BarAPI.setMessage(p5, message5, per5); 
               
            }
    	}, interval * 5, interval * 5));     	    
    
    }
    
    @EventHandler
    public void onPlayerQuit(final PlayerQuitEvent event) {
    	// remove returns null when no list was stored for this name, for example a player who
    	// joined before the listener was registered; the check then skips cancelling.
    	final List<Integer> ids = taskIds.remove(event.getPlayer().getName());
    	if (ids != null) {
    		for (final int id : ids) {
    			Bukkit.getScheduler().cancelTask(id);
    		}
    	}
    }
    
}
