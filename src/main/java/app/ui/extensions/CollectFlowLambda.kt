/*
 * Forwards every StateFlow value to the ActivityHandler through ObserverCollector, starting with
 * the current value. A StateFlow never completes, so invoke ends only by cancellation.
 */
package app.ui.extensions

import app.ui.handlers.ActivityHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class CollectFlowLambda(
    private val flow: StateFlow<Any?>,
    private val observer: ActivityHandler,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collects flow and suspends until the collection is cancelled.
        flow.collect(
            ObserverCollector(
                observer
            )
        )
    }
}
