/*
 * Hands each emitted value to the CopyCallback's accept, synchronously within emit.
 */
package app.ui.extensions

import app.common2.CopyCallback
import kotlinx.coroutines.flow.FlowCollector

class TargetCollector<T>(
    private val target: CopyCallback<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        target.accept(value)

    }
}
