package app.work.constraints

import android.util.Log
import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

internal object ConstraintsAwaiter {

    val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")

    /**
     * Suspends until the tracker reports the not-met state for [spec], then returns
     * the integer value carried by that state.
     */
    suspend fun awaitConstraintsNotMet(
        tracker: WorkConstraintsTracker,
        spec: WorkSpec,
    ): Int {
        val source = tracker.track(spec).onEach {
            Log.d(TAG, "Constraints changed for $spec")
        }
        val filtered = FilteredConstraintFlow(source)
        // The cast always holds because the filter lets only b_2.b_3 through; first() throws
        // NoSuchElementException if upstream completes without one.
        val result = filtered.first() as ConstraintsState.ConstraintsNotMet
        return result.reason
    }
}
