/*
 * Shows a boss-bar welcome when a player joins, then rotates five configured messages on that
 * player's bar until they quit. onEnable writes the default config and registers this class for
 * join and quit events. On join, one repeating sync task is scheduled per message, and the task
 * ids are stored under the player's name. On quit, that entry is removed and each stored task is
 * cancelled.
 */
package me.priveTec.BossBarAutoMessage;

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

public class Messages extends JavaPlugin implements Listener{
			        
	/**
	 * Logs go through the JDK logger shared under the name "Minecraft", not through the plugin's
	 * own getLogger().
	 */
	public final Logger		logger	= Logger.getLogger("Minecraft");
	public static Messages	plugin;
	/**
	 * Keyed by player name: onPlayerJoin fills each entry and onPlayerQuit removes it, so an entry
	 * lives only for one session.
	 */
	private final Map<String, List<Integer>> taskIds = new HashMap<>();

	@Override
	public void onDisable(){

		final PluginDescriptionFile pdffile = this.getDescription();
		logger.info(pdffile.getName() + " Has Been Disabled");

	}

	@Override
	public void onEnable(){

		final PluginDescriptionFile pdffile = this.getDescription();
		logger.info(pdffile.getName() + " Version " + pdffile.getVersion() + " Has Been Enabled");
		logger.info("-----------------------------");
		logger.info("Plugin In Early Alpha Stages!");
		logger.info("-----------------------------");

		// Copies the default values into the loaded config and saves them to disk, so the Message1
		// to Message5 keys read on join are present in the file.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		
		// Without this registration neither onPlayerJoin nor onPlayerQuit would ever be called.
		Bukkit.getPluginManager().registerEvents(this, this);

	}

	@EventHandler
	public void onPlayerJoin(final PlayerJoinEvent event){


		final Player player = event.getPlayer();
		final String message = ChatColor.YELLOW + "Welcome back, " + player.getName();
		// The welcome shows a full bar and stays up until the first rotation task replaces it at
		// tick 60.
		final float percent = 100;
		BarAPI.setMessage(player, message, percent);
		
		// Five configured messages cycle every 300 ticks, each offset by 60 ticks
		float percent1 = 20;
		final Player player1 = event.getPlayer();
		// Each message is read and its '&' colour codes converted once per join, so config edits
		// reach a player only after they rejoin.
		final String Message1 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Message1"));
		
		// Each join schedules five repeating tasks; their ids are kept so onPlayerQuit can cancel them.
		final List<Integer> ids = new ArrayList<>();
		taskIds.put(player.getName(), ids);
		ids.add(
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){
			
			public void run(){
					
				BarAPI.setMessage(player1, Message1, percent1);
			
			}
			
			
		}, 60L, 300L));
		
		float percent2 = 40;
		final String Message2 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Message2"));
		final Player player2 = event.getPlayer();
		
		ids.add(
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){
			
			public void run(){
					
				BarAPI.setMessage(player2, Message2, percent2);
			
			}
			
			
		}, 120L, 300L));
		
		float percent3 = 60;
		final String Message3 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Message3"));
		final Player player3 = event.getPlayer();
		
		ids.add(
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){
			
			public void run(){
					
				BarAPI.setMessage(player3, Message3, percent3);
			
			}
			
			
		}, 180L, 300L));
		
		float percent4 = 80;
		final String Message4 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Message4"));
		final Player player4 = event.getPlayer();
		
		ids.add(
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){
			
			public void run(){
					
				BarAPI.setMessage(player4, Message4, percent4);
			
			}
			
			
		}, 240L, 300L));
	
		float percent5 = 100;
		final String Message5 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Message5"));
		final Player player5 = event.getPlayer();
		
		ids.add(
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){
			
			public void run(){
					
				BarAPI.setMessage(player5, Message5, percent5);
			
			}
			
			
		}, 300L, 300L));
		
	}

	@EventHandler
	public void onPlayerQuit(final PlayerQuitEvent event){

		// Removing the entry also drops it from the map; the result is null when this name has no
		// stored tasks, and the loop is skipped.
		final List<Integer> ids = taskIds.remove(event.getPlayer().getName());
		if(ids != null){
			for(final int id : ids){
				Bukkit.getScheduler().cancelTask(id);
			}
		}

	}
}
