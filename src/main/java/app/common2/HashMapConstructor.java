/*
 * Function reference to the no-argument HashMap constructor. MapAdapterFactory uses the shared
 * instance for HashMap targets, and each invoke returns a new empty map.
 */
package app.common2;

import java.util.HashMap;

public final class HashMapConstructor extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public static final HashMapConstructor hashMapConstructor =
            new HashMapConstructor(0, HashMap.class, "<init>", "<init>()V", 0);

    public HashMapConstructor(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return new HashMap();
    }
}
