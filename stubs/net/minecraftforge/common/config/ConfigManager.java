// Stand-in of Minecraft + Forge, see README.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** Config files hold key=value lines; a key is the field's Java name, nested as progress.maxAttributeLevel. */
public class ConfigManager {
    private static final Map<String, Class<?>> configs = new HashMap<>();
    public static File dir;

    public static void register(Class<?> config) {
        configs.put(config.getAnnotation(Config.class).modid(), config);
    }

    /** Reads the file into the static fields; without a file they keep their defaults. */
    public static void sync(String modid, Config.Type type) {
        // Unlike Forge, the type argument is ignored.
        try {
            Properties values = read(modid);
            for (String key : values.stringPropertyNames()) {
                Object owner = null;
                Field field = null;
                for (String name : key.split("\\.")) {
                    if (field != null) {
                        owner = field.get(owner);
                    }
                    field = (owner == null ? configs.get(modid) : owner.getClass()).getField(name);
                }
                String value = values.getProperty(key);
                Class<?> fieldType = field.getType();
                // No RangeInt or RangeDouble limits are applied, unlike Forge; only int, double
                // and boolean fields are converted, and any other field is handed the raw string.
                field.set(owner, fieldType == int.class ? Integer.valueOf(value) : fieldType == double.class ? Double.valueOf(value)
                        : fieldType == boolean.class ? (Object) Boolean.valueOf(value) : value);
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(String modid, String key, String value) throws IOException {
        Properties values = read(modid);
        values.setProperty(key, value);
        dir.mkdirs();
        try (Writer out = new FileWriter(file(modid))) {
            values.store(out, null);
        }
    }

    private static Properties read(String modid) throws IOException {
        Properties values = new Properties();
        if (file(modid).exists()) {
            try (Reader in = new FileReader(file(modid))) {
                values.load(in);
            }
        }
        return values;
    }

    private static File file(String modid) {
        return new File(dir, configs.get(modid).getAnnotation(Config.class).name() + ".cfg");
    }
}
