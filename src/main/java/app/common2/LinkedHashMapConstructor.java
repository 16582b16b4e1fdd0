/*
 * Function reference to the no-argument LinkedHashMap constructor. MapAdapterFactory uses it for
 * LinkedHashMap targets, so decoded maps keep the JSON key order.
 */
package app.common2;

import java.util.LinkedHashMap;

public final class LinkedHashMapConstructor extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public static final LinkedHashMapConstructor linkedHashMapConstructor =
            new LinkedHashMapConstructor(0, LinkedHashMap.class, "<init>", "<init>()V", 0);

    public LinkedHashMapConstructor(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return new LinkedHashMap();
    }
}
