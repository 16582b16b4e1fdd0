/*
 * Function reference to the no-argument ConcurrentHashMap constructor. MapAdapterFactory uses the
 * shared instance as the map factory for ConcurrentHashMap targets, and each invoke returns a new
 * empty map.
 */
package app.common2;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentHashMapConstructor extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public static final ConcurrentHashMapConstructor concurrentHashMapConstructor =
            new ConcurrentHashMapConstructor(0, ConcurrentHashMap.class, "<init>", "<init>()V", 0);

    public ConcurrentHashMapConstructor(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return new ConcurrentHashMap();
    }
}
