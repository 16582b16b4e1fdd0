/*
 * Inflates all inline suggestions concurrently in the caller's scope, drops those that come back
 * null, moves pinned ones to the front and applies the list on the main thread. Applying does
 * nothing while the keyboard is hidden; otherwise it detaches the previous suggestion views, sets
 * visibility from the controller's hidden flag, publishes the new list and refreshes the input
 * view.
 */
package app.autofill

import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.inputmethod.InlineSuggestion
import app.ui.extensions.removeFromParent
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class InlineResponseCoroutine(
	private val suggestions: List<InlineSuggestion>,
	private val controller: AutoFillController
)
{
	suspend operator fun CoroutineScope.invoke() = suggestions
		.map { suggestion -> async { InflatedViewCoroutine(suggestion, controller)() } }
		.awaitAll()
		.filterNotNull()
		.let { loaded ->
			// pinned suggestions go first, keeping their order
			val ordered = persistentListOf<AutoFillSuggestion>().builder()
			// This is the insertion index for the next pinned item, so loaded A, P1, B, P2 with P
			// pinned becomes P1, P2, A, B.
			var pinnedCount = 0
			for(suggestion in loaded)
			{
				if(suggestion.info.isPinned) ordered.add(pinnedCount++, suggestion) else ordered.add(suggestion)
			}
			ordered.build()
		}
		.let { ordered -> withContext(Dispatchers.Main) { InlineResponseApplyCoroutine(controller, ordered)() } }

	private class InlineResponseApplyCoroutine(
		private val controller: AutoFillController,
		private val suggestions: PersistentList<AutoFillSuggestion>
	)
	{
		operator fun invoke()
		{
			val inputConnection = controller.inputConnection
			if(inputConnection.isKeyboardHidden) return
			controller.currentSuggestions().forEach { it.view.removeFromParent() }
			suggestions.forEach { it.view.visibility = if(controller.hidden) INVISIBLE else VISIBLE }
			controller.suggestions.value = suggestions
			inputConnection.updateInputView()
		}
	}
}
