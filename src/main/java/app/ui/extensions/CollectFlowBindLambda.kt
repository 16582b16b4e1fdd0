package app.ui.extensions

import app.common2.CopyCallback
import jv.u0_2
import kotlinx.coroutines.CoroutineScope

class CollectFlowBindLambda(
    private val flow: u0_2<Any>,
    private val target: CopyCallback<Any>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until flow completes or the lifecycle stop cancels this coroutine.
        flow.collect(
            TargetCollector(
                target,
            )
        )
    }
}
