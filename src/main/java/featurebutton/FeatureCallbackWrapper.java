package featurebutton;

import au.h0_2;

/**
 * Adapts a callback so its own result is dropped and h0_2.a is returned.
 */
public final class FeatureCallbackWrapper implements ou.a_2 {
    public final ou.a_2 callback;

    public FeatureCallbackWrapper(ou.a_2 callback) {
        this.callback = callback;
    }

    @Override
    public final Object a() {
        callback.a();
        return h0_2.a;
    }
}
