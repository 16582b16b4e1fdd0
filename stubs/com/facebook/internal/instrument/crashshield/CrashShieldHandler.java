// Stand-in for the Facebook SDK (not served): the crash shield that stops calling SDK code which has
// crashed, instead of letting it crash the app again.
package com.facebook.internal.instrument.crashshield;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashShieldHandler {
    private static final Set<Object> crashingObjects = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<>()));

    private CrashShieldHandler() {
    }

    /** True once code of the given object (often a Class) has thrown through handleThrowable. */
    public static boolean isObjectCrashing(Object o) {
        return crashingObjects.contains(o);
    }

    /** Records the object as crashing and logs the throwable instead of rethrowing it. */
    public static void handleThrowable(Throwable e, Object o) {
        if (o != null) {
            crashingObjects.add(o);
        }
        Log.w("CrashShieldHandler", "Facebook SDK code failed and is disabled: " + o, e);
    }
}
