// Stand-in for Firebase Performance Monitoring (not served): the SDK version reported in ApplicationInfo.
package com.google.firebase.perf;

public final class BuildConfig {
    /** Version label of this stand-in; the real SDK reports its release number here. */
    public static final String FIREPERF_VERSION_NAME = "standin";

    private BuildConfig() {
    }
}
