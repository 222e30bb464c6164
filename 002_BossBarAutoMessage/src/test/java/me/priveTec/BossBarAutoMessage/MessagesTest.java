/*
 * Loads the plug-in from target/classes before each test and disables it after, deleting
 * config.yml, then drives it with join and quit events and single scheduler ticks, checking the
 * boss bar that the BarAPI stub records for one player. join writes the config before enabling, so
 * the plug-in's first read of its config sees the test's text.
 */
package me.priveTec.BossBarAutoMessage;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import me.confuser.barapi.BarAPI;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MessagesTest {
    private final File config = new File("target/BossBarAutoMessage/config.yml");
    private final Player player = new Player("Ann", new World("world"));
    private Plugin plugin;

    @Before
    public void load() throws Exception {
        plugin = Bukkit.getPluginManager().loadPlugin(new File("target/classes"));
    }

    @After
    public void disable() {
        Bukkit.getPluginManager().disablePlugin(plugin);
        config.delete();
    }

    private void join(String configText) throws Exception {
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), configText.getBytes());
        Bukkit.getPluginManager().enablePlugin(plugin);
        Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
    }

    private void assertBarAfter(int ticks, String message, float percent) {
        for (int i = 1; i < ticks; i++) {
            Bukkit.getScheduler().tick();
        }
        assertNotEquals(message, BarAPI.getMessage(player));
        Bukkit.getScheduler().tick();
        assertEquals(message, BarAPI.getMessage(player));
        assertEquals(percent, BarAPI.getHealth(player), 0);
    }

    @Test
    public void enableKeepsAnEditedKeyAndAddsTheMissingOnes() throws Exception {
        join("Message3: '&9Edited'\n");
        String saved = new String(Files.readAllBytes(config.toPath()));
        for (int i = 1; i <= 5; i++) {
            assertTrue(saved, saved.contains("Message" + i + ": '&"));
        }
        assertTrue(saved, saved.contains("Message3: '&9Edited'"));
        // Message3 is third in the rotation: due at tick 180, three 60-tick steps, with fill 3 of
        // 5, 60 percent.
        assertBarAfter(180, "§9Edited", 60);
    }

    @Test
    public void joinShowsTheWelcomeThenRotatesTheMessagesUntilQuit() throws Exception {
        // An empty file leaves every key at its bundled default, which the checks below show as a
        // 60-tick step between messages.
        join("");
        assertEquals("§eWelcome back, Ann", BarAPI.getMessage(player));
        assertEquals(100, BarAPI.getHealth(player), 0);
        assertBarAfter(60, "§aWelcome to the server!", 20);
        assertBarAfter(60, "§bBe kind to other players.", 40);
        assertBarAfter(60, "§6Read the rules with /rules.", 60);
        assertBarAfter(60, "§dVote for the server every day!", 80);
        assertBarAfter(60, "§e§lHave fun!", 100);
        // After the fifth message the rotation wraps back to the first, at 20 percent again.
        assertBarAfter(60, "§aWelcome to the server!", 20);
        // Four more steps, 240 ticks, must leave the bar unchanged after quit, so no task may
        // still update this player.
        Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(player));
        for (int i = 0; i < 240; i++) {
            Bukkit.getScheduler().tick();
        }
        assertEquals("§aWelcome to the server!", BarAPI.getMessage(player));
    }

    @Test
    public void disableLogsIt() throws Exception {
        List<String> lines = new ArrayList<>();
        // The filter returns the result of List.add, always true, so every record is still logged
        // as well as collected.
        Logger.getLogger("Minecraft").setFilter(record -> lines.add(record.getMessage()));
        join("");
        Bukkit.getPluginManager().disablePlugin(plugin);
        assertTrue(lines.toString(), lines.contains("BossBarAutoMessage Has Been Disabled"));
    }
}
