// Stand-in for Firebase Performance Monitoring (not served): resolves the SDK's settings; here only the
// log source name of the transport, which without remote config is the default "FIREPERF".
package com.google.firebase.perf.config;

public class ConfigResolver {
    /** Log source the SDK falls back to when no other name is known. */
    public static final String DEFAULT_LOG_SOURCE_NAME = "FIREPERF";

    private static volatile ConfigResolver instance;

    private String cachedLogSourceName;

    public static ConfigResolver getInstance() {
        if (instance == null) {
            synchronized (ConfigResolver.class) {
                if (instance == null) {
                    instance = new ConfigResolver();
                }
            }
        }
        return instance;
    }

    /** Returns the cached log source name, caching the default the first time. */
    public String getAndCacheLogSourceName() {
        if (cachedLogSourceName == null) {
            cachedLogSourceName = DEFAULT_LOG_SOURCE_NAME;
        }
        return cachedLogSourceName;
    }
}
