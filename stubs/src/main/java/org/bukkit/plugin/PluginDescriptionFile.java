// Stand-in for the Bukkit server API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<String, Object> values;

    public PluginDescriptionFile(URL pluginYml) throws IOException {
        try (InputStream stream = pluginYml.openStream()) {
            values = new Yaml().load(stream);
        }
    }

    /**
     * A missing key gives "null" here; Bukkit rejects such a plugin.yml.
     */
    public String getName() {
        return String.valueOf(values.get("name"));
    }

    public String getVersion() {
        return String.valueOf(values.get("version"));
    }

    public String getMain() {
        return String.valueOf(values.get("main"));
    }
}
