package app.configsource;

/**
 * Where a config value comes from. A {@link Supplier} hands out the current value each time it is
 * asked, e.g. app.evnefen.SetupFlowCallback over an app.config.ConfigHolder.
 */
public final class ConfigSource {
    private ConfigSource() {
    }

    /** Supplies the current config value. */
    public interface Supplier {
        Object get();
    }
}
