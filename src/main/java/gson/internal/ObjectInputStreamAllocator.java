/*
 * Allocates through ObjectInputStream's private static newInstance(Class, Class), with
 * Object.class as the second argument. A class for which ConstructorChecks gives a
 * non-instantiable reason is not allocated: the reason is logged and null is returned.
 */
package gson.internal;

import logging.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ObjectInputStreamAllocator extends ObjectAllocator {

    public final Method newInstanceMethod;

    public ObjectInputStreamAllocator(Method method) {
        newInstanceMethod = method;
    }

    @Override
    public final Object allocate(Class clz) throws IllegalAccessException, InvocationTargetException {
        String nonInstantiableReason = ConstructorChecks.nonInstantiableReason(clz);
        if (nonInstantiableReason == null) {
            return newInstanceMethod.invoke(null, clz, Object.class);
        }
        Log.log((new StringBuilder("UnsafeAllocator is used for non-instantiable type: ")).append(nonInstantiableReason).toString());

        return null;
    }
}
