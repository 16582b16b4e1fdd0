package app.remoteconfig2;

import app.remoteconfig.AppConfigRegistry;

import java.util.HashMap;

/**
 * Maps that ConfigEntry.Factory registers config definitions into, keyed by config key.
 */
public final class ConfigRegistry {
    /**
     * The same map instance as AppConfigRegistry.entries, so AppConfig lookups see every entry
     * Factory registers.
     */
    public static final HashMap<String, app.remoteconfig.ConfigEntry<?>> allConfigs = AppConfigRegistry.entries;

    /**
     * Entries created with flagged set; each is also in allConfigs under the same key.
     */
    public static final HashMap<String, app.remoteconfig.ConfigEntry<?>> flaggedConfigs = new HashMap<>();

    private ConfigRegistry() {
    }
}
