// Stand-in for the Bukkit server API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;

    public PluginDescriptionFile(URL pluginYml) throws IOException {
        try (InputStream stream = pluginYml.openStream()) {
            Map<String, Object> values = new Yaml().load(stream);
            name = String.valueOf(values.get("name"));
            version = String.valueOf(values.get("version"));
            main = String.valueOf(values.get("main"));
        }
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }
}
