/*
 * Keeps a caller-supplied MutableState set to whether the transition has settled at PostExit in
 * both its current and target state and the disposeCheck lambda also agrees for that pair.
 */
package app.animation.visibility

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

internal class ShouldDisposeCollector(
    private val transition: Transition<EnterExitState>,
    private val disposeCheck: State<(EnterExitState, EnterExitState) -> Boolean>,
) {
    /**
     * Suspends for as long as the calling coroutine runs. The snapshot flow emits only when the
     * PostExit condition flips, and disposeCheck is read inside collect, so a change to
     * disposeCheck alone does not re-run it.
     */
    suspend fun collectInto(shouldDispose: MutableState<Boolean>) {
        snapshotFlow {
            transition.currentState == EnterExitState.PostExit &&
                transition.targetState == EnterExitState.PostExit
        }.collect { shouldDispose.value = it && disposeCheck.value(transition.currentState, transition.targetState) }
    }
}
