/*
 * Type adapter factory that decides whether a class is excluded and, if so, returns a
 * LazyTypeAdapter. Otherwise it returns null so that another factory handles the type. Both
 * strategy lists are fixed to the immutable empty list, so the strategy loops never exclude
 * anything; only the anonymous or local class rule can.
 */
package gson.internal;

import logging.Log;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ExclusionFactory implements Cloneable, TypeAdapterFactory {

    public static final ExclusionFactory DEFAULT = new ExclusionFactory();
    public final List factories = Collections.EMPTY_LIST;
    public final List hierarchyFactories = factories;

    @Override
    public final TypeAdapter create(AdapterLookup TypeAdapterFactory, TypeToken typetoken) {
        Class class1 = typetoken.rawType;
        // flag comes from the true direction and flag1 from the false direction. flag1 becomes the
        // adapter's nullSafe, and when set, read skips the JSON value and returns null. When only
        // flag is set, read looks up the real adapter instead.
        boolean flag = excludesClass(class1, true);
        boolean flag1 = excludesClass(class1, false);
        if (flag || flag1) {
            return new LazyTypeAdapter(this, flag1, TypeAdapterFactory, typetoken);
        }
        return null;
    }

    /**
     * With flag false, enums bypass the anonymous and local test, and every other class is checked
     * before the strategies. Each strategy in the chosen list is then asked in turn, and the first
     * that says skip makes the result true.
     */
    public final boolean excludesClass(Class class1, boolean flag) {
        List strategies;
        if (!flag) {
            if (!Enum.class.isAssignableFrom(class1)) {
                androidx.datastore.preferences.protobuf.g_2 accessor = ReflectionHelper.ACCESSOR;
                // anonymous and local classes are excluded unless static
                if (!Modifier.isStatic(class1.getModifiers()) && (class1.isAnonymousClass() || class1.isLocalClass())) {
                    return true;
                }
            }
            strategies = hierarchyFactories;
        } else {
            strategies = factories;
        }
        for (Iterator iterator = strategies.iterator(); iterator.hasNext();) {
            if (((ExclusionStrategy) iterator.next()).shouldSkipClass()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final Object clone()
    {
        try {
            // super.clone makes a shallow copy, so the clone shares the same strategy lists. If
            // cloning fails, the exception is logged and null is returned.
            return (ExclusionFactory)super.clone();
        }
        catch (CloneNotSupportedException clonenotsupportedexception) {
            Log.log(clonenotsupportedexception);
        }
        return null;
    }
}
