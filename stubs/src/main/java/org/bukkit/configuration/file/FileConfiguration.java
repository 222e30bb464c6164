// Stand-in for the Bukkit server API: a plug-in's config.yml of plain keys, over the defaults bundled in its jar.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.URL;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final File file;
    private final Map<String, Object> values;
    private final Map<String, Object> defaults;
    private boolean copyDefaults;

    public FileConfiguration(File file, URL defaults) {
        this.file = file;
        try {
            this.values = file.exists() ? read(new FileInputStream(file)) : new LinkedHashMap<String, Object>();
            this.defaults = read(defaults.openStream());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<String, Object> read(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            Map<String, Object> map = new Yaml().load(in);
            return map == null ? new LinkedHashMap<String, Object>() : map;
        }
    }

    public FileConfiguration options() {
        return this;
    }

    /** With true, save() writes the bundled keys that the file lacks into it. */
    public FileConfiguration copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    /**
     * Only top-level keys are found here; Bukkit also resolves dotted paths into nested sections.
     */
    private Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        // A set value that is not a number gives 0 here; Bukkit falls back to the default's
        // number.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public void save() {
        if (copyDefaults) {
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                values.putIfAbsent(entry.getKey(), entry.getValue());
            }
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(values, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
