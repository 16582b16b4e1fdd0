package app.ui.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.common2.CopyCallback
import jv.u0_2
import kotlinx.coroutines.CoroutineScope
import x4.o_2

class ObserveFlowBindLambda(
    private val lifecycleOwner: o_2,
    private val flow: u0_2<Any>,
    private val target: CopyCallback<Any>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection restarts from scratch on each return to STARTED and is cancelled when the
        // owner drops below STARTED.
        lifecycleOwner.S().repeatOnLifecycle(
            Lifecycle.State.STARTED,
            CollectFlowBindLambda(
                flow,
                target,
            )
        )

    }
}
