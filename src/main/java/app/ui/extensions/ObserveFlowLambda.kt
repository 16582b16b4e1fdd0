/*
 * Collects the StateFlow into the ActivityHandler only while the activity is at least STARTED.
 * Each return to STARTED restarts collection from the flow's current value, and each drop below
 * STARTED cancels it.
 */
package app.ui.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.handlers.ActivityHandler
import com.ixtebex.premium.PremiumfeaturesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ObserveFlowLambda(
    private val activity: PremiumfeaturesActivity,
    private val flow: StateFlow<Any?>,
    private val observer: ActivityHandler,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            CollectFlowLambda(
                flow,
                observer
            )
        )
    }
}
