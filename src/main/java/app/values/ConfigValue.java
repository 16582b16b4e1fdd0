package app.values;

/** A config value given for one app flavor; ConfigEntry.ProviderBuilder reads it through getValue(). */
public interface ConfigValue {
    Object getValue();
}
