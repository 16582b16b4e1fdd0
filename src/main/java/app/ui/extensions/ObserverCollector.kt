/*
 * Passes each emitted value straight to the ActivityHandler's invoke, on the collecting coroutine.
 */
package app.ui.extensions

import app.ui.handlers.ActivityHandler
import kotlinx.coroutines.flow.FlowCollector

class ObserverCollector<T>(
    private val observer: ActivityHandler,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        observer.invoke(value)
    }
}
