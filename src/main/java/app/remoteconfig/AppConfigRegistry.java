package app.remoteconfig;

import java.util.HashMap;

/**
 * Every registered config definition, keyed by its key. AppConfig reads only keys found here and
 * takes each key's type from the class of the registered default.
 */
public final class AppConfigRegistry {
    public static final HashMap<String, ConfigEntry<?>> entries = new HashMap<>();

    private AppConfigRegistry() {
    }
}
