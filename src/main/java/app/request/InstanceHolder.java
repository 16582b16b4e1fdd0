package app.request;

import com.google.android.gms.internal.mlkit_vision_digital_ink.jo0;

import app.module.AppModule;

import com.android.volley.VolleyLog;

@SuppressWarnings("DataFlowIssue")
public final class InstanceHolder {

    public final jo0 delegate;

    public static volatile InstanceHolder instance;

    public static final Factory FACTORY = new Factory();

    public static final class Factory {
        public final InstanceHolder getInstance() {
            // Reads the volatile field once, so the null check and the return see the same value.
            InstanceHolder volatileInstance = instance;
            if (volatileInstance != null) {
                return volatileInstance;
            }
            // The second check under the lock keeps two threads from both creating an instance.
            synchronized (this) {
                // Runs on every locked entry, even when another thread already created the
                // instance.
                VolleyLog.DEBUG = false;
                InstanceHolder instance = InstanceHolder.instance;
                if (instance == null) {
                    instance = new InstanceHolder(
                            new jo0(AppModule.getAppContext()));
                    InstanceHolder.instance = instance;
                }
                return instance;
            }
        }
    }

    public InstanceHolder(jo0 delegate) {
        this.delegate = delegate;
    }
}
