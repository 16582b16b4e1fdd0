/*
 * Collects the flow, handing each emitted value to the target's accept method through
 * TargetCollector; it returns only when the flow completes.
 */
package app.ui.extensions

import app.common2.CopyCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CollectFlowBindLambda(
    private val flow: Flow<Any>,
    private val target: CopyCallback<Any>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(
            TargetCollector(
                target,
            )
        )
    }
}
