/*
 * Inflates an inline autofill suggestion into an InlineContentView by turning the platform's
 * callback-based inflate into a suspending call. The caller stays suspended until the callback
 * fires, then resumes with the view or with null.
 */
package app.autofill

import android.content.Context
import android.util.Size
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.InlineSuggestion
import android.widget.inline.InlineContentView
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.function.Consumer
import kotlin.coroutines.resume

class InflateOrNullCoroutine(
	private val suggestion: InlineSuggestion,
	private val context: Context,
	private val height: Int
)
{
	/**
	 * Width wraps the content while height is fixed to the given value; the callback runs on
	 * threads of the Default dispatcher.
	 */
	suspend operator fun invoke(): InlineContentView? =
		suspendCancellableCoroutine { cont ->
			suggestion.inflate(
				context,
				Size(WRAP_CONTENT, height),
				Dispatchers.Default.asExecutor(),
				InflateCallback(cont)
			)
		}

	private class InflateCallback(
		private val continuation: CancellableContinuation<InlineContentView?>
	) : Consumer<InlineContentView>
	{
		/**
		 * The completed check stops a second resume, which would throw, including after
		 * cancellation; a null view resumes the caller with null.
		 */
		override fun accept(t: InlineContentView?) = t.let { view ->
			if(!continuation.isCompleted) continuation.resume(view)
		}
	}
}
