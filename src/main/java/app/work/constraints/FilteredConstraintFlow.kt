package app.work.constraints

import jv.c0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import m9.b_2

/**
 * Passes on only b_2.b_3 values and drops everything else, so a terminal operator like first()
 * waits past other states.
 */
internal class FilteredConstraintFlow(
    private val upstream: c0_2<*>,
): Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(FilteredCollector(collector))
    }

    private class FilteredCollector(
        private val downstream: FlowCollector<Any>,
    ): FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            if (value is b_2.b_3) {
                downstream.emit(value)
            }
        }
    }
}
