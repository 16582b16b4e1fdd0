/*
 * Key for a Java type. The type is canonicalized once, its raw class is derived from the canonical
 * form and its hash is cached, so tokens for equal types compare equal and hash alike.
 */
package gson.internal;

import j$.util.Objects;

import java.lang.reflect.Type;

public final class TypeToken {

    public final int hash;
    public final Type type;
    public final Class rawType;

    public TypeToken(Type type1) {
        // A null type fails here, before canonicalization.
        Objects.requireNonNull(type1);
        type = GsonTypes.canonicalize(type1);
        rawType = GsonTypes.getRawType(type);
        hash = type.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality compares the full canonical types rather than rawType.
        return (obj instanceof TypeToken) && GsonTypes.equal(type, ((TypeToken)obj).type);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return GsonTypes.typeToString(type);
    }
}
