/*
 * Decodes a collection by filling a mutable builder one element at a time, with subclasses
 * defining the sizing, iteration, building and insertion. merge opens the structure and reads
 * element indices until the decoder signals the end. It hands each index to insert, shifted by the
 * builder's starting size, then closes the structure and builds the result.
 */
package galtavik

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

sealed class AbstractCollectionSerializer<Element, Collection, Builder> : KSerializer<Collection> {

    abstract fun collectionSize(collection: Collection): Int
    abstract fun collectionIterator(collection: Collection): Iterator<Element>
    abstract fun createBuilder(): Builder
    abstract fun builderSize(builder: Builder): Int

    abstract fun toBuilder(collection: Collection): Builder
    abstract fun Builder.build(): Collection

    override fun deserialize(decoder: Decoder): Collection =
        merge(decoder)

    fun merge(decoder: Decoder): Collection {
        val builder = createBuilder()
        // Each decoded index is shifted by however many elements the new builder already holds.
        val startIndex = builderSize(builder)
        val compositeDecoder = decoder.beginStructure(descriptor)
        while (true) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            // -1 marks the end of the structure
            if (index == -1) {
                break
            }
            insert(compositeDecoder, startIndex + index, builder)
        }
        compositeDecoder.endStructure(descriptor)
        // build is the extension function supplied by the subclass.
        return builder.build()
    }

    abstract fun insert(compositeDecoder: CompositeDecoder, index: Int, builder: Builder)
}
