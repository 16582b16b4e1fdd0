/*
 * Holds one Volley RequestQueue for the whole process and builds it from the application context
 * on the first getInstance call. The fast path reads the volatile field without a lock. Only when
 * the field is null does it lock the factory, check again and create the queue. FACTORY, factory
 * and Companion are one object, so they share that lock.
 */
package app.request;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.module.AppModule;

import com.android.volley.VolleyLog;

@SuppressWarnings("DataFlowIssue")
public final class InstanceHolder {

    public final RequestQueue requestQueue;

    public static volatile InstanceHolder instance;

    public static final Factory FACTORY = new Factory();
    /** The same factory as {@link #FACTORY}. */
    public static final Factory factory = FACTORY;
    /** The same factory as {@link #FACTORY}, under the name the suggestion loader uses. */
    public static final Factory Companion = FACTORY;

    public static final class Factory {
        public final InstanceHolder getInstance() {
            InstanceHolder volatileInstance = instance;
            if (volatileInstance != null) {
                return volatileInstance;
            }
            synchronized (this) {
                // Volley debug logging is turned off on every slow-path entry, before any queue is
                // built.
                VolleyLog.DEBUG = false;
                InstanceHolder instance = InstanceHolder.instance;
                // This second check stops two threads that both missed the fast path from each
                // creating a queue.
                if (instance == null) {
                    instance = new InstanceHolder(
                            Volley.newRequestQueue(AppModule.getAppContext()));
                    InstanceHolder.instance = instance;
                }
                return instance;
            }
        }
    }

    public InstanceHolder(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }
}
