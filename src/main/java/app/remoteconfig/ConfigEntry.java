/*
 * Describes one configuration key: its default value, fixed choices, whether it is remote, and
 * optional value providers. Factory.create, which both builders' register methods call, rejects a
 * missing default and records the entry in ConfigRegistry, and also among the flagged configs when
 * asked. The builders let a flavor-specific value replace the default before register is called.
 */
package app.remoteconfig;

import app.remoteconfig2.ConfigRegistry;

import app.common2.AppFlavor;
import app.values.ConfigValue;

import java.util.List;
import java.util.Map;

import kotlin.LazyKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;

public final class ConfigEntry<T> {
    public static final int stable;
    public final String key;
    public final boolean isRemoteConfig;
    public final boolean showRandomize;
    public final String description;
    public final Map<String, T> options;
    /**
     * Default value; entries built through Factory.create always have a non-null one.
     */
    public final T value;
    public final List<ValueProvider<T>> valueProviders;

    static {
        stable = 0;
        LazyValueFactory factory = new LazyValueFactory(0);
        LazyKt.lazy(factory);
    }

    public ConfigEntry() {
        // Always throws NullPointerException; entries are built through the full constructor.
        throw null;
    }

    /**
     * flagged is not stored on the entry; only create uses it to decide whether to add the entry
     * to the flagged registry.
     */
    public ConfigEntry(String key, boolean isRemoteConfig, boolean showRandomize, boolean flagged, String description, Map options, Object value, List valueProviders) {
        this.key = key;
        this.isRemoteConfig = isRemoteConfig;
        this.showRandomize = showRandomize;
        this.description = description;
        this.options = options;
        this.value = (T) value;
        this.valueProviders = valueProviders;
    }

    public static final class Factory {
        public static final ConfigEntry create(String key, Boolean isRemoteConfig, String description, Map options, Object value, boolean showRandomize, boolean flagged, List valueProviders) {
            int stable = ConfigEntry.stable;
            // isRemoteConfig is unboxed here, so a null Boolean throws NullPointerException.
            boolean booleanValue = isRemoteConfig;
            Map resolvedOptions;
            // An empty options map is replaced by the shared empty map.
            if (options.isEmpty()) {
                value.getClass();
                Reflection.getOrCreateKotlinClass(value.getClass()).equals(Reflection.getOrCreateKotlinClass(boolean.class));
                resolvedOptions = MapsKt.emptyMap();
            } else {
                resolvedOptions = options;
            }
            // A null default is rejected with IllegalStateException before anything is registered.
            if (value != null) {
                ConfigEntry configEntry = new ConfigEntry<>(key, booleanValue, showRandomize, flagged, description, resolvedOptions, value, valueProviders);
                ConfigRegistry.allConfigs.put(key, configEntry);
                if (flagged) {
                    ConfigRegistry.flaggedConfigs.put(key, configEntry);
                }
                return configEntry;
            }
            throw new IllegalStateException("Default value not set");
        }
    }

    public static final class ProviderBuilder<T> {
        public final String key;
        public final Boolean isRemoteConfig;
        public final String description;
        public final Map options;
        public T value;
        public final List<ValueProvider<T>> valueProviders;

        public ProviderBuilder(String key, Boolean isRemoteConfig, String description, Map options, Object value, List valueProviders) {
            value.getClass();
            valueProviders.getClass();
            this.key = key;
            this.isRemoteConfig = isRemoteConfig;
            this.description = description;
            this.options = options;
            this.value = (T) value;
            this.valueProviders = valueProviders;
        }

        /**
         * The value changes only when appFlavor is the current flavor, so calls for other flavors
         * are ignored and the last matching call wins. A null value from configValue throws.
         */
        public final void setFlavorValue(ConfigValue configValue, AppFlavor appFlavor) {
            configValue.getClass();
            appFlavor.getClass();
            AppFlavor.Companion.getClass();
            if (appFlavor == AppFlavor.CURRENT_FLAVOR) {
                Object flavorValue = configValue.getValue();
                flavorValue.getClass();
                value = (T) flavorValue;
            }
        }

        public final void register() {
            int stable = ConfigEntry.stable;
            T value = this.value;
            List<ValueProvider<T>> valueProviders = this.valueProviders;
            // Provider-built entries always register with showRandomize and flagged set to false.
            Factory.create(key, isRemoteConfig, description, options, value, false, false, valueProviders);
        }
    }

    public static final class Builder<T> {
        /**
         * showRandomize and flagged start false and are set directly on the builder before
         * register.
         */
        public boolean showRandomize;
        public boolean flagged;
        public final String key;
        public final Boolean isRemoteConfig;
        public final String description;
        public final Map<String, T> options;
        public T value;

        public Builder(String key, Boolean isRemoteConfig, String description, Map<String, ? extends T> options, T value) {
            this.key = key;
            this.isRemoteConfig = isRemoteConfig;
            this.description = description;
            this.options = (Map<String, T>) options;
            this.value = value;
        }

        public final void setFlavorValue(Object value, AppFlavor appFlavor) {
            appFlavor.getClass();
            AppFlavor.Companion.getClass();
            if (appFlavor == AppFlavor.CURRENT_FLAVOR) {
                this.value = (T) value;
            }
        }

        public final void register() {
            int stable = ConfigEntry.stable;
            T value = this.value;
            boolean showRandomize = this.showRandomize;
            boolean flagged = this.flagged;
            // Entries from this builder carry no value providers.
            Factory.create(key, isRemoteConfig, description, options, value, showRandomize, flagged, null);
        }
    }
}
