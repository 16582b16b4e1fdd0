/*
 * Gives Moshi map adapters for parameterized HashMap, LinkedHashMap and ConcurrentHashMap types
 * without qualifier annotations; for any other request it returns null so Moshi tries other
 * factories. It looks up adapters for the key and value types. It picks a key reader and key
 * writer by whether the key type is String. It wraps the result in nullSafe.
 */
package app.common2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** JSON adapter factory for HashMap, LinkedHashMap and ConcurrentHashMap types. */
public final class MapAdapterFactory implements JsonAdapter.Factory {

    @Override
    public final JsonAdapter<?> create(Type type, Set<? extends Annotation> set, Moshi moshi) {
        Collection collect = set;

        Function0 constructor;
        boolean parameterized = type instanceof ParameterizedType;

        // Annotated requests and raw types such as a bare HashMap are not handled here.
        if (collect.isEmpty() && parameterized) {
            Class rawType = Types.getRawType(type);
            // The raw class must match exactly: a field declared as Map<String, X> or as a
            // subclass falls through to null.
            if (Intrinsics.areEqual(rawType, (Object) HashMap.class)) {
                constructor = HashMapConstructor.hashMapConstructor;
            } else if (Intrinsics.areEqual(rawType, (Object) LinkedHashMap.class)) {
                constructor = LinkedHashMapConstructor.linkedHashMapConstructor;
            } else if (Intrinsics.areEqual(rawType, (Object) ConcurrentHashMap.class)) {
                constructor = ConcurrentHashMapConstructor.concurrentHashMapConstructor;
            } else {
                return null;
            }
            java.lang.reflect.ParameterizedType pt = (java.lang.reflect.ParameterizedType) type;
            // Argument 0 is the key type and 1 the value type: for HashMap<Integer, String>,
            // keyType is Integer.
            Type keyType = pt.getActualTypeArguments()[0];
            Type valueType = pt.getActualTypeArguments()[1];
            Set<Annotation> none = Collections.emptySet();
            JsonAdapter<Object> valueAdapter = moshi.adapter(valueType, none, null);
            JsonAdapter<Object> keyAdapter = moshi.adapter(keyType, none, null);

            Function1 keyReader;
            Function2 writer;

            // A String key is read straight from the name: {"a":1} gives key "a".
            boolean keyIsString = keyType.equals(String.class);
            if (keyIsString) {
                keyReader = (Function1<JsonReader, Object>) reader -> {
                    try {
                        return reader.nextName();
                    } catch (IOException e) {
                        throw sneakyThrow(e);
                    }
                };
            } else {
                // Other key types read the name as a value through the key adapter.
                keyReader = (Function1<JsonReader, Object>) reader -> {
                    try {
                        // Other key types are parsed from the name as a value, so {"7":1} with
                        // Integer keys gives key 7.
                        reader.promoteNameToValue();
                        return keyAdapter.fromJson(reader);
                    } catch (IOException e) {
                        throw sneakyThrow(e);
                    }
                };
            }
            // The writer uses the same String test as the reader, so keys are written back in the
            // same form they are read.
            if (keyType.equals(String.class)) {
                writer = new StringMapKeyWriter();
            } else {
                writer = new ValueMapKeyWriter(keyAdapter);
            }

            // nullSafe reads and writes JSON null as null before MapAdapter sees it.
            return new MapAdapter(constructor, keyReader, valueAdapter, writer).nullSafe();
        } else {
            return null;
        }
    }

    /** Rethrows a checked reader exception unchanged from inside a Function1. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure removes the cast, so the checked IOException leaves the Function1
        // unwrapped; the declared return type lets callers write throw.
        throw (T) thrown;
    }
}
