package app.config;

/**
 * Holds the current config object; readers on any thread see the latest value set.
 */
public class ConfigHolder {
    private volatile Object config;

    public ConfigHolder(Object config) {
        this.config = config;
    }

    public Object getConfig() {
        return config;
    }

    public void setConfig(Object config) {
        this.config = config;
    }
}
