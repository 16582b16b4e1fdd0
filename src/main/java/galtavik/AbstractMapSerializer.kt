/*
 * Encodes and decodes maps as a flat sequence of elements in which each entry takes two slots, the
 * key first and then its value, each using its own serializer. serialize writes these slots at
 * consecutive indices. When decoding, the base class's merge passes only key indices to insert.
 * insert reads the key, checks that the next index is the value's slot, and stores the pair in the
 * builder.
 */
package galtavik

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder

sealed class AbstractMapSerializer<Key, Value, Collection, Builder : MutableMap<Key, Value>>(
    val keySerializer: KSerializer<Key>,
    val valueSerializer: KSerializer<Value>,
) : AbstractCollectionSerializer<Map.Entry<Key, Value>, Collection, Builder>() {

    final override fun serialize(encoder: Encoder, value: Collection) {
        collectionSize(value)
        val descriptor = this.descriptor
        // keys and values are written alternately at consecutive indices
        encoder.beginStructure(descriptor).run {
            // For example, {a=1, b=2} is written as a at 0, 1 at 1, b at 2 and 2 at 3.
            var index = 0
            collectionIterator(value).forEach { (key, v) ->
                encodeSerializableElement(descriptor, index++, keySerializer, key)
                encodeSerializableElement(descriptor, index++, valueSerializer, v)
            }
            endStructure(descriptor)
        }
    }

    /**
     * index already includes the startIndex offset added by merge.
     */
    final override fun insert(compositeDecoder: CompositeDecoder, index: Int, builder: Builder) {
        val descriptor = this.descriptor
        val key = compositeDecoder.decodeSerializableElement(descriptor, index, keySerializer, null)
        // insert reads the value's index itself, so merge's loop never sees value indices.
        val valueIndex = compositeDecoder.decodeElementIndex(descriptor)
        // For example, a key read at index 4 requires its value at index 5; any other index
        // throws.
        if (valueIndex == index + 1) {
            // A repeated key replaces the earlier entry. When its value descriptor's kind is not
            // a PrimitiveKind, the decode gets builder.getValue(key) instead of null.
            builder[key] = if (builder.containsKey(key) && valueSerializer.descriptor.kind !is PrimitiveKind) {
                compositeDecoder.decodeSerializableElement(descriptor, valueIndex, valueSerializer, builder.getValue(key))
            } else {
                compositeDecoder.decodeSerializableElement(descriptor, valueIndex, valueSerializer, null)
            }
        } else {
            throw IllegalArgumentException(
                "Value must follow key in a map, index for key: $index, returned index for value: $valueIndex"
            )
        }
    }
}
