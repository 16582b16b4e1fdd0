package app.ui.extensions

import app.ui.handlers.ActivityHandler
import jv.h0_2
import kotlinx.coroutines.CoroutineScope

class CollectFlowLambda(
    private val flow: h0_2,
    private val observer: ActivityHandler,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collects flow.x, not flow itself, and suspends until x completes or is cancelled.
        flow.x.collect(
            ObserverCollector(
                observer
            )
        )
    }
}
