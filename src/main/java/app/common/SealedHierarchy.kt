/*
 * A sealed hierarchy whose one subclass offers a single shared instance.
 */
package app.common

sealed class SealedHierarchy {
    class Companion: SealedHierarchy() {
        companion object{
            val instance = SealedHierarchy.Companion()
        }
    }
}
