/*
 * Wraps an upstream flow so that only ConstraintsNotMet values reach collectors, and each collect
 * starts its own upstream collection through a new FilteredCollector.
 */
package app.work.constraints

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.work.impl.constraints.ConstraintsState

internal class FilteredConstraintFlow(
    private val upstream: Flow<Any>,
): Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(FilteredCollector(collector))
    }

    private class FilteredCollector(
        private val downstream: FlowCollector<Any>,
    ): FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Other states are dropped, so ConstraintsAwaiter's first() keeps waiting until a
            // not-met state arrives.
            if (value is ConstraintsState.ConstraintsNotMet) {
                downstream.emit(value)
            }
        }
    }
}
