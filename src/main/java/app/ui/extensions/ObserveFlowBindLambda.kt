/*
 * Ties flow collection to the fragment's lifecycle, so the target receives values only while the
 * fragment is at least STARTED.
 */
package app.ui.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.fragment.app.Fragment
import app.common2.CopyCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ObserveFlowBindLambda(
    private val lifecycleOwner: Fragment,
    private val flow: Flow<Any>,
    private val target: CopyCallback<Any>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This starts a fresh CollectFlowBindLambda each time STARTED is reached and cancels it
        // below that state. It suspends until the lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            CollectFlowBindLambda(
                flow,
                target,
            )
        )

    }
}
