/*
 * Adapts an androidx ScatterSet to the read-only Kotlin Set interface by forwarding size,
 * emptiness and membership checks and building iteration from forEach.
 */
package scatter

import androidx.collection.ScatterSet

/**
 * Read-only [Set] view over a [ScatterSet].
 *
 * @see ScatterSet
 */
internal class ScatterSetWrapper<T>(
    val set: ScatterSet<T>
) : Set<T> {
    override val size: Int
        get() = set.size

    override fun isEmpty(): Boolean = set.isEmpty()

    /**
     * Builds the iterator lazily, yielding elements one at a time as forEach reaches them, so no
     * intermediate list is built.
     */
    override fun iterator(): Iterator<T> = iterator {
        set.forEach {
            yield(it)
        }
    }

    /**
     * Returns true for an empty collection.
     */
    override fun containsAll(
        elements: Collection<T>
    ): Boolean = elements.all {
        set.contains(it)
    }

    override fun contains(
        element: T
    ): Boolean = set.contains(element)
}
