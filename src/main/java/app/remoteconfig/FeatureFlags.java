package app.remoteconfig;

import java.util.List;

import kotlin.jvm.internal.Reflection;

/** Remote-config switches and variants of features, read through {@link AppConfig}. */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    /** Whether the boolean config flag key is on. */
    public static boolean isEnabled(String key) {
        return AppConfig.getBoolean(key);
    }

    /** The entry of variants whose value is the config value (a Long) of key. */
    public static Object getVariant(String key, List variants) {
        return AppConfig.getOption(key, Reflection.getOrCreateKotlinClass(Long.class), variants);
    }
}
