/*
 * Serves one fixed adapter for a pair of classes, such as a primitive and its wrapper. create
 * returns the delegate when the token's raw class is either class by identity. Otherwise it
 * returns null so that lookup can move on to other factories.
 */
package gson.internal;

import strings.Strings;
import text.Joiner;

public final class SingleTypeFactory implements TypeAdapterFactory {

    public final Class unboxedType;
    public final Class boxedType;
    public final TypeAdapter delegate;

    public SingleTypeFactory(Class class1, Class class2, TypeAdapter typeadapter) {
        unboxedType = class1;
        boxedType = class2;
        delegate = typeadapter;
    }

    @Override
    public final TypeAdapter create(AdapterLookup TypeAdapterFactory, TypeToken typetoken) {
        Class class1 = typetoken.rawType;
        if (class1 == unboxedType || class1 == boxedType) {
            return delegate;
        }
        return null;
    }

    @Override
    public final String toString() {
        // The boxed class name is passed before the unboxed one, followed by the delegate's string
        // form.
        String s = boxedType.getName();
        String s1 = unboxedType.getName();
        String s2 = String.valueOf(delegate);
        return Joiner.join(Strings.concat("Factory[type=", s, "+", s1, ",adapter="), s2, "]");
    }
}
