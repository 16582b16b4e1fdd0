package app.common2;

import app.adapters.AdapterKeyReader;
import app.remoteconfig.StringKeyReader;

import j$.util.concurrent.ConcurrentHashMap;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import ou.Function0;
import ou.Function1;
import ou.Function2;

import pu.Intrinsics;

/** JSON adapter factory for HashMap, LinkedHashMap and ConcurrentHashMap types. */
public final class MapAdapterFactory implements tt.JsonAdapter.Factory {

    @Override
    public final tt.JsonAdapter<?> create(Type type, Set<? extends Annotation> set, tt.Moshi moshi) {
        Collection collect = set;

        Function0 constructor;
        boolean parameterized = type instanceof ParameterizedType;

        // Only unannotated, parameterized map types are handled. Returning null lets Moshi try the
        // next factory, so raw maps or annotated types fall through.
        if (collect.isEmpty() && parameterized) {
            Class rawType = tt.Types.getRawType(type);
            if (Intrinsics.areEqual(rawType, (Object) HashMap.class)) {
                constructor = HashMapConstructor.hashMapConstructor;
            } else if (Intrinsics.areEqual(rawType, (Object) LinkedHashMap.class)) {
                constructor = LinkedHashMapConstructor.linkedHashMapConstructor;
            } else if (Intrinsics.areEqual(rawType, (Object) ConcurrentHashMap.class)) {
                constructor = ConcurrentHashMapConstructor.concurrentHashMapConstructor;
            } else {
                // Other map types, such as the Map interface or TreeMap, are left to other
                // factories.
                return null;
            }
            java.lang.reflect.ParameterizedType pt = (java.lang.reflect.ParameterizedType) type;
            // For Map<K, V>, index 0 is the key type and 1 is the value type.
            Type keyType = pt.getActualTypeArguments()[0];
            Type valueType = pt.getActualTypeArguments()[1];
            Set<Annotation> none = ut.c_2.a;
            tt.JsonAdapter<Object> valueAdapter = moshi.adapter(valueType, none, null);
            tt.JsonAdapter<Object> keyAdapter = moshi.adapter(keyType, none, null);

            Function1 keyReader;
            Function2 writer;

            // JSON object names are already strings, so String keys skip the key adapter both when
            // reading and when writing.
            boolean keyIsString = keyType.equals(String.class);
            if (keyIsString) {
                keyReader = new StringKeyReader(1);
            } else {
                keyReader = new AdapterKeyReader(2, keyAdapter);
            }
            if (keyType.equals(String.class)) {
                writer = new StringMapKeyWriter();
            } else {
                writer = new ValueMapKeyWriter(keyAdapter);
            }

            return new MapAdapter(constructor, keyReader, valueAdapter, writer).e();
        } else {
            return null;
        }
    }
}
