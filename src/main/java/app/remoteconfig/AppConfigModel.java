/*
 * Holds everything one config card needs: its values already formatted as strings, plus the
 * default value's class. hasOptions is derived at construction from both option maps. equals,
 * hashCode and toString cover every other field, so two models built from the same entry and the
 * same stored state compare equal.
 */
package app.remoteconfig;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AppConfigModel {
    public final String currentValue;
    public final String defaultValue;
    public final String description;
    public final boolean hasOptions;
    public final boolean isChanged;
    public final boolean isRemoteConfig;
    public final String key;
    /**
     * Past values for the key, each keyed by its label; the adapter cuts labels longer than 100
     * characters and appends "...".
     */
    public final LinkedHashMap previouslySetOptions;
    public final Map<String, Object> options;
    public final boolean showRandomize;
    public final kotlin.reflect.KClass type;

    /**
     * key, description, both values and options must be non-null, since getClass throws
     * NullPointerException otherwise. previouslySetOptions must be non-null too, because isEmpty
     * is called on it.
     */
    public AppConfigModel(String key, String description, String currentValue, String defaultValue, Map options, LinkedHashMap previouslySetOptions, boolean isChanged, boolean showRandomize, kotlin.reflect.KClass type, boolean isRemoteConfig) {
        key.getClass();
        description.getClass();
        currentValue.getClass();
        defaultValue.getClass();
        options.getClass();
        this.key = key;
        this.description = description;
        this.currentValue = currentValue;
        this.defaultValue = defaultValue;
        this.options = options;
        this.previouslySetOptions = previouslySetOptions;
        this.isChanged = isChanged;
        this.showRandomize = showRandomize;
        this.type = type;
        this.isRemoteConfig = isRemoteConfig;
        // True if either map has an entry; for example, no fixed options but one past value still
        // gives true.
        this.hasOptions = !options.isEmpty() || !previouslySetOptions.isEmpty();
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AppConfigModel) {
                AppConfigModel other = (AppConfigModel) o;
                if (Intrinsics.areEqual(this.key, other.key) && Intrinsics.areEqual(this.description, other.description) && Intrinsics.areEqual(this.currentValue, other.currentValue) && Intrinsics.areEqual(this.defaultValue, other.defaultValue) && Intrinsics.areEqual(this.options, other.options) && this.previouslySetOptions.equals(other.previouslySetOptions) && this.isChanged == other.isChanged && this.showRandomize == other.showRandomize && this.type.equals(other.type) && this.isRemoteConfig == other.isRemoteConfig) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31 in declaration order, with booleans contributing
        // 1231 or 1237 as Boolean.hashCode does. hasOptions is left out because it follows from
        // the two maps.
        return ((((((((this.previouslySetOptions.hashCode() + ((this.options.hashCode() + ((((this.key.hashCode() * 31 + this.description.hashCode()) * 31 + this.currentValue.hashCode()) * 31 + this.defaultValue.hashCode()) * 31)) * 31)) * 31) + (this.isChanged ? 1231 : 1237)) * 31) + (this.showRandomize ? 1231 : 1237)) * 31) + this.type.hashCode()) * 31) + (this.isRemoteConfig ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppConfigModel(key=");
        sb.append(this.key);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", currentValue=");
        sb.append(this.currentValue);
        sb.append(", defaultValue=");
        sb.append(this.defaultValue);
        sb.append(", options=");
        sb.append(this.options);
        sb.append(", previouslySetOptions=");
        sb.append(this.previouslySetOptions);
        sb.append(", isChanged=");
        sb.append(this.isChanged);
        sb.append(", showRandomize=");
        sb.append(this.showRandomize);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", isRemoteConfig=");
        sb.append(this.isRemoteConfig);
        sb.append(")");
        return sb.toString();
    }
}
