/*
 * Builds an AutoFillSuggestion for one inline suggestion by inflating its content view within five
 * seconds, wrapping it in a FrameLayout inflated from a layout resource, and attaching click and
 * long-click handlers to the content. It returns null when no content view is produced or the
 * wrapper layout is null, and it reports the second case.
 */
package app.autofill

import android.view.LayoutInflater
import android.view.inputmethod.InlineSuggestion
import android.widget.FrameLayout
import app.common2.setOnClick
import app.common2.setOnLongClick
import app.logging.ErrorReporter
import app.utils.TimeoutUtils
import com.clusterdev.hindikeyboard.R

class InflatedViewCoroutine(
	private val suggestion: InlineSuggestion,
	private val controller: AutoFillController
)
{
	suspend operator fun invoke(): AutoFillSuggestion?
	{
		val suggestionInfo = suggestion.info
		val context = controller.inputConnection.mKeyboardSwitcher.getMainKeyboardView().context
		// The presentation spec's minimum height becomes the fixed inflation height.
		val height = suggestionInfo.inlinePresentationSpec.minSize.height
		// only wait up to 5 seconds for inflation to complete
		val contentView = TimeoutUtils.runWithTimeout(5_000L) { InflateOrNullCoroutine(suggestion, context, height).invoke() } ?: return null
		// The wrapper is inflated with no parent and is not attached, so it stands alone until the
		// caller places it.
		val rootViewRaw = LayoutInflater.from(controller.inputConnection.mKeyboardSwitcher.getMainKeyboardView().context).inflate(R.layout.item_auto_fill_suggestion, null, false)
		if(rootViewRaw == null)
		{
			ErrorReporter.report("rootView")
			return null
		}
		val rootView = rootViewRaw as FrameLayout
		rootView.addView(contentView)
		contentView.setOnClick(ClickHandler(controller, 0, suggestionInfo))
		contentView.setOnLongClick(SuggestionLongClickHandler(controller, suggestionInfo))
		return AutoFillSuggestion(suggestionInfo, rootView)
	}
}
