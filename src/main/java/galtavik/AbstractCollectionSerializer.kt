package galtavik

/**
 * Shared decoding for collections. Elements are read into a mutable Builder, then build() turns it
 * into the final Collection.
 */
sealed class AbstractCollectionSerializer<Element, Collection, Builder> : yv.b_2<Collection> {

    abstract fun collectionSize(collection: Collection): Int
    abstract fun collectionIterator(collection: Collection): Iterator<Element>
    abstract fun createBuilder(): Builder
    abstract fun builderSize(builder: Builder): Int

    abstract fun toBuilder(collection: Collection): Builder
    abstract fun Builder.build(): Collection

    override fun b(decoder: bw.c_2): Collection =
        merge(decoder)

    fun merge(decoder: bw.c_2): Collection {
        val builder = createBuilder()
        // Decoded indices are offset by the builder's starting size, so insert receives positions
        // after anything createBuilder already holds.
        val startIndex = builderSize(builder)
        val compositeDecoder = decoder.f(a())
        while (true) {
            val index = compositeDecoder.I(a())
            // -1 marks the end of the structure
            if (index == -1) {
                break
            }
            insert(compositeDecoder, startIndex + index, builder)
        }
        compositeDecoder.d(a())
        return builder.build()
    }

    abstract fun insert(compositeDecoder: bw.a_2, index: Int, builder: Builder)
}
