package app.remoteconfig;

import android.content.SharedPreferences;

import app.module.AppModule;
import app.remoteconfig2.RemoteConfigFetcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Map;

import org.json.JSONArray;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Typed access to settings registered in AppConfigRegistry; an unregistered key or a type other
 * than the registered default's throws instead of returning a default.
 */
public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();
    public static final Lazy prefs = LazyKt.lazy(new AppConfigSupplier(0));

    public static final boolean getBoolean(String key) {
        key.getClass();
        // The type must match the class of the registered default, or getValue2 throws Type
        // mismatch.
        KClass type = Reflection.getOrCreateKotlinClass(Boolean.TYPE);
        INSTANCE.getClass();
        return ((Boolean) getValue2(key, type)).booleanValue();
    }

    /**
     * Reads custom values saved by setValue as a JSON array under custom_options_2_ plus the key.
     */
    public static List getStringList(String key) {
        Object result;
        key.getClass();
        try {
            // A missing entry makes the JSONArray constructor fail; that and any other failure end
            // in the fallback list, never an exception.
            JSONArray jsonArray = new JSONArray(getPrefs().getString("custom_options_2_".concat(key), null));
            ArrayList values = new ArrayList();
            result = values;
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                String string = jsonArray.getString(i);
                string.getClass();
                values.add(string);
            }
        } catch (Throwable th) {
            result = new Result.Failure(th);
        }
        Object success = null;
        if (!(result instanceof Result.Failure)) {
            success = result;
        }
        List list = (List) success;
        return list == null ? EmptyList.INSTANCE : list;
    }

    public static final double getDouble(String key) {
        key.getClass();
        KClass type = Reflection.getOrCreateKotlinClass(Double.TYPE);
        INSTANCE.getClass();
        return ((Double) getValue2(key, type)).doubleValue();
    }

    public static final long getLong(String key) {
        key.getClass();
        KClass type = Reflection.getOrCreateKotlinClass(Long.TYPE);
        INSTANCE.getClass();
        return ((Long) getValue2(key, type)).longValue();
    }

    /** Keys whose value was set on this device, over the remote and registered values. */
    public static Set<String> getModifiedKeys() {
        return AppConfigOverrides.values.keySet();
    }

    public static SharedPreferences getPrefs() {
        Object value = prefs.getValue();
        value.getClass();
        return (SharedPreferences) value;
    }

    public static final String getString2(String key) {
        key.getClass();
        KClass type = Reflection.getOrCreateKotlinClass(String.class);
        INSTANCE.getClass();
        return (String) getValue2(key, type);
    }

    // Local overrides come first; remote keys then use the fetched value, then the remote default.
    public static Object getValue2(String key, KClass type) {
        try {
            HashMap hashMap = AppConfigRegistry.entries;
            if (hashMap.containsKey(key)) {
                ConfigEntry configEntry = (ConfigEntry) hashMap.get(key);
                configEntry.getClass();
                Object defaultValue = configEntry.value;
                // The registered default's class fixes the key's type, so a wrong type throws even
                // when an override exists.
                if (Reflection.getOrCreateKotlinClass(defaultValue.getClass()).equals(type)) {
                    Object lock = AppConfigOverrides.lock;
                    key.getClass();
                    Object override = ((Map) AppConfigOverrides.values).get(key);
                    if (override != null) {
                        Reflection.getOrCreateKotlinClass(override.getClass()).equals(type);
                        return override;
                    } else if (configEntry.isRemoteConfig) {
                        // Each branch tries the fetched value, then the remote default, taking one
                        // only if it has exactly that boxed class; an Integer under a Long key is
                        // skipped. The last resort is 0, "", false or 0.0.
                        if (type.equals(Reflection.getOrCreateKotlinClass(Long.TYPE))) {
                            RemoteConfigFetcher remoteConfigFetcher = (RemoteConfigFetcher) AppModule.getRemoteConfig();
                            Object cached = ((Map) remoteConfigFetcher.cachedValue).get(key);
                            Long value = cached instanceof Long ? (Long) cached : null;
                            if (value == null) {
                                Object fallback = ((Map) remoteConfigFetcher.defaultValue).get(key);
                                value = fallback instanceof Long ? (Long) fallback : null;
                                if (value == null) {
                                    value = 0L;
                                }
                            }
                            return value;
                        } else if (type.equals(Reflection.getOrCreateKotlinClass(String.class))) {
                            RemoteConfigFetcher remoteConfigFetcher2 = (RemoteConfigFetcher) AppModule.getRemoteConfig();
                            Object cached = ((Map) remoteConfigFetcher2.cachedValue).get(key);
                            String value = cached instanceof String ? (String) cached : null;
                            if (value == null) {
                                Object fallback = ((Map) remoteConfigFetcher2.defaultValue).get(key);
                                value = fallback instanceof String ? (String) fallback : null;
                                if (value == null) {
                                    return "";
                                }
                            }
                            return value;
                        } else if (type.equals(Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
                            RemoteConfigFetcher remoteConfigFetcher3 = (RemoteConfigFetcher) AppModule.getRemoteConfig();
                            Object cached = ((Map) remoteConfigFetcher3.cachedValue).get(key);
                            Boolean value = cached instanceof Boolean ? (Boolean) cached : null;
                            if (value == null) {
                                Object fallback = ((Map) remoteConfigFetcher3.defaultValue).get(key);
                                value = fallback instanceof Boolean ? (Boolean) fallback : null;
                                if (value == null) {
                                    value = false;
                                }
                            }
                            return value;
                        } else if (type.equals(Reflection.getOrCreateKotlinClass(Double.TYPE))) {
                            RemoteConfigFetcher remoteConfigFetcher4 = (RemoteConfigFetcher) AppModule.getRemoteConfig();
                            Object cached = ((Map) remoteConfigFetcher4.cachedValue).get(key);
                            Double value = cached instanceof Double ? (Double) cached : null;
                            if (value == null) {
                                Object fallback = ((Map) remoteConfigFetcher4.defaultValue).get(key);
                                value = fallback instanceof Double ? (Double) fallback : null;
                                if (value == null) {
                                    value = 0.0d;
                                }
                            }
                            return value;
                        } else {
                            throw new Exception("Invalid type");
                        }
                    } else {
                        // Keys not marked remote fall back to the registered default.
                        return defaultValue;
                    }
                } else {
                    throw new Exception("Type mismatch");
                }
            } else {
                throw new Exception("Key " + key + " with type " + type + " not present in AppConfig");
            }
        } catch (Throwable th) {
            // Callers receive the original exception, not a wrapper.
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns the first provider whose value equals the current setting, else the first equal to
     * the registered default; throws if neither matches.
     */
    public static final ValueProvider getOption(String key, KClass type, List list) {
        try {
            key.getClass();
            list.getClass();
            ConfigEntry configEntry = AppConfigRegistry.entries.get(key);
            if (configEntry != null) {
                INSTANCE.getClass();
                // The lookup includes overrides, so an override selects its matching option.
                Object current = getValue2(key, type);
                Iterator it = list.iterator();
                Object match;
                while (true) {
                    if (!it.hasNext()) {
                        match = null;
                        break;
                    }
                    Object next = it.next();
                    if (Intrinsics.areEqual(((ValueProvider) next).getValue(), current)) {
                        match = next;
                        break;
                    }
                }
                ValueProvider valueProvider = (ValueProvider) match;
                if (valueProvider == null) {
                    Iterator it2 = list.iterator();
                    Object fallback;
                    while (true) {
                        if (!it2.hasNext()) {
                            fallback = null;
                            break;
                        }
                        fallback = it2.next();
                        if (Intrinsics.areEqual(((ValueProvider) fallback).getValue(), configEntry.value)) {
                            break;
                        }
                    }
                    valueProvider = (ValueProvider) fallback;
                    if (valueProvider == null) {
                        throw new Exception("Default value not set");
                    }
                }
                return valueProvider;
            }
            throw new Exception("Key not present in AppConfig");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Parses input by the requested type, stores it in preferences, and remembers it as a custom
     * option when it is neither a predefined option nor the default. Unparsable numbers throw.
     */
    public static void setValue(String key, KClass type, String input) {
        try {
            Object value;
            key.getClass();
            input.getClass();
            ConfigEntry configEntry = (ConfigEntry) AppConfigRegistry.entries.get(key);
            if (configEntry != null) {
                if (type.equals(Reflection.getOrCreateKotlinClass(Long.TYPE))) {
                    Long parsed = Long.valueOf(Long.parseLong(input));
                    getPrefs().edit().putLong(key, parsed.longValue()).apply();
                    value = parsed;
                } else if (type.equals(Reflection.getOrCreateKotlinClass(String.class))) {
                    getPrefs().edit().putString(key, input).apply();
                    value = input;
                } else if (type.equals(Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
                    // Any text other than "true", in any case, is stored as false.
                    Boolean parsed2 = Boolean.valueOf(Boolean.parseBoolean(input));
                    getPrefs().edit().putBoolean(key, parsed2.booleanValue()).apply();
                    value = parsed2;
                } else if (type.equals(Reflection.getOrCreateKotlinClass(Double.TYPE))) {
                    // Double settings are parsed and stored as float, so they keep only float
                    // precision.
                    Float parsed3 = Float.valueOf(Float.parseFloat(input));
                    getPrefs().edit().putFloat(key, parsed3.floatValue()).apply();
                    value = Double.valueOf(Double.parseDouble(input));
                } else {
                    throw new Exception("Invalid type");
                }
                // Values outside the predefined options are remembered as custom options.
                if (!CollectionsKt.contains(configEntry.options.values(), value) && !value.equals(configEntry.value)) {
                    ArrayList arrayList = new ArrayList(getStringList(key));
                    // At most six entries are kept: with six saved, the oldest goes and the new
                    // one makes six again; with five, the list grows to six.
                    if (arrayList.size() > 5) {
                        arrayList.remove(0);
                    }
                    // The raw input is saved, not the parsed value, and a repeated value is added
                    // again.
                    arrayList.add(input);
                    getPrefs().edit().putString("custom_options_2_".concat(key), new JSONArray(arrayList).toString()).apply();
                    return;
                }
                return;
            }
            throw new Exception("Key not present in AppConfig");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
