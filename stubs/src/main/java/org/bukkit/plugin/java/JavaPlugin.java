// Stand-in for the Bukkit server API: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URL;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private File dataFolder;
    private URL bundledConfig;
    private FileConfiguration config;

    /** Called by the plug-in manager once it has created the main class. */
    public final void init(PluginDescriptionFile description, File dataFolder, URL bundledConfig) {
        this.description = description;
        this.dataFolder = dataFolder;
        this.bundledConfig = bundledConfig;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    /** config.yml in the data folder, over the one bundled in the jar. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration(new File(dataFolder, "config.yml"), bundledConfig);
        }
        return config;
    }

    public void saveConfig() {
        // A write failure throws here, while Bukkit's saveConfig logs it instead.
        getConfig().save();
    }
}
