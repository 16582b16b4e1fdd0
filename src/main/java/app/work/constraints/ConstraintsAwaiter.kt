package app.work.constraints

import android.util.Log
import fenlenor.s_2
import jv.c0_2
import kotlinx.coroutines.flow.first
import m9.b_2
import m9.m_2
import q9.y_2

internal object ConstraintsAwaiter {

    val TAG = s_2.g("ConstraintTrkngWrkr")

    /**
     * Suspends until the tracker reports the not-met state for [spec], then returns
     * the integer value carried by that state.
     */
    suspend fun awaitConstraintsNotMet(
        tracker: m_2,
        spec: y_2,
    ): Int {
        val source = c0_2(tracker.a(spec)) {
            Log.d(TAG, "Constraints changed for $spec")
        }
        val filtered = FilteredConstraintFlow(source)
        // The cast always holds because the filter lets only b_2.b_3 through; first() throws
        // NoSuchElementException if upstream completes without one.
        val result = filtered.first() as b_2.b_3
        return result.a
    }
}
