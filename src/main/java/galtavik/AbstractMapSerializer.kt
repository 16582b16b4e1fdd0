package galtavik

sealed class AbstractMapSerializer<Key, Value, Collection, Builder : MutableMap<Key, Value>>(
    val keySerializer: yv.b_2<Key>,
    val valueSerializer: yv.b_2<Value>,
) : AbstractCollectionSerializer<Map.Entry<Key, Value>, Collection, Builder>() {

    /**
     * Each entry takes two indices, e.g. {a=1, b=2} is written as 0:a, 1:1, 2:b, 3:2.
     */
    final override fun c(encoder: androidx.datastore.preferences.protobuf.g_2, value: Collection) {
        collectionSize(value)
        val descriptor = a()
        // keys and values are written alternately at consecutive indices
        encoder.O(descriptor).run {
            var index = 0
            collectionIterator(value).forEach { (key, v) ->
                t(descriptor, index++, keySerializer, key)
                t(descriptor, index++, valueSerializer, v)
            }
            d(descriptor)
        }
    }

    /**
     * A key at index must be followed by its value at index + 1. Any other value index is reported
     * with both indices.
     */
    final override fun insert(compositeDecoder: bw.a_2, index: Int, builder: Builder) {
        val descriptor = a()
        val key = compositeDecoder.j(descriptor, index, keySerializer, null)
        val valueIndex = compositeDecoder.I(descriptor)
        if (valueIndex == index + 1) {
            // A repeated key replaces the earlier entry. When its value descriptor's e() is not
            // aw.e_2, the decode gets bu.j0_2.f(key, builder) instead of null.
            builder[key] = if (builder.containsKey(key) && valueSerializer.a().e() !is aw.e_2) {
                compositeDecoder.j(descriptor, valueIndex, valueSerializer, bu.j0_2.f(key, builder))
            } else {
                compositeDecoder.j(descriptor, valueIndex, valueSerializer, null)
            }
        } else {
            com.google.android.gms.internal.measurement.a1_2.c(
                "Value must follow key in a map, index for key: $index, returned index for value: $valueIndex"
            )
        }
    }
}
