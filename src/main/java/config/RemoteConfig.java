package config;

import app.remoteconfig.AppConfig;

/** Typed access to the remote-config settings of the keyboard's features. */
public final class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    public final Settings settings = new Settings();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public static final class Settings {
        /** Word suggestions are offered at all ("suggestions_enabled"). */
        public boolean suggestionsEnabled;

        Settings() {
            suggestionsEnabled = AppConfig.getBoolean("suggestions_enabled");
        }
    }
}
