/*
 * Copies each value a flow emits into a Compose MutableState while the lifecycle is at least
 * minActiveState. repeatOnLifecycle starts collecting each time that state is reached and cancels
 * it when the lifecycle drops below it.
 */
package app.compose

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class FlowStateCollector<T>(
    private val lifecycle: Lifecycle,
    private val minActiveState: Lifecycle.State,
    private val collectContext: CoroutineContext,
    private val flow: Flow<T>,
    private val result: MutableState<T>,
) {
    suspend fun collect() {
        lifecycle.repeatOnLifecycle(minActiveState) {
            // With an empty context, withContext is skipped and collection stays in the caller's
            // context.
            if (collectContext == EmptyCoroutineContext) {
                flow.collect { result.value = it }
            } else {
                withContext(collectContext) { flow.collect { result.value = it } }
            }
        }
    }
}
