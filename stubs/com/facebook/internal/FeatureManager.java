// Stand-in for the Facebook SDK (not served): the SDK's feature gates; a Callback learns whether a
// feature is enabled once the gate's value is known.
package com.facebook.internal;

public final class FeatureManager {
    private FeatureManager() {
    }

    public interface Callback {
        void onCompleted(boolean enabled);
    }
}
