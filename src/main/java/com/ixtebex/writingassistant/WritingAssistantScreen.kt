/*
 * Shows a writing-assistant view whose inflated layout forwards example, suggestion and premium
 * clicks through one callback object to the controller. The adapters and controller are lateinit
 * and must be assigned before selectExample runs or any callback fires.
 */
package com.ixtebex.writingassistant

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.WritingAssistantBinding
import callback.WritingAssistantCallback
import com.clusterdev.hindikeyboard.R
import theme.ThemeColors
import app.common2.ViewExtensions

class WritingAssistantScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views are children of this frame from
     * construction onward.
     */
    @JvmField
    val binding =
        WritingAssistantBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each click handler reads controller when it fires, so a click before controller is assigned
     * throws.
     */
    private val callback = object : WritingAssistantCallback {
        override fun onExampleClicked(example: String) {
            controller.exampleSelected(example)
        }

        override fun onSuggestionsClicked(suggestion: String, index: Int) {
            controller.suggestionSelected(suggestion, index)
        }

        override fun onGetPremiumSubscription() {
            controller.handleFindMoreClicked()
        }
    }

    lateinit var examplesAdapter: ExamplesAdapter

    lateinit var suggestionsAdapter: WritingSuggestionAdapter

    lateinit var controller: WritingAssistantController

    // Styles the see-example button for the selection state and binds it to the example at the given index.
    fun selectExample(exampleIndex: Int, shouldSelect: Boolean) {
        binding.examplesLayout.btnSeeExample.apply {
            if (shouldSelect) {
                setTextColor(ThemeColors.current.onAccent.color)
                setBackgroundResource(R.drawable.accent_button_bg)
            } else {
                setTextColor(ThemeColors.current.onSurface.color)
                setBackgroundResource(R.drawable.writing_assistant_button_on_surface)
            }
        }

        // getOrNull turns an out-of-range index into null; with three items, index 5 makes the
        // button report an empty id.
        val example = examplesAdapter.items.getOrNull(exampleIndex)

        // Replaces any earlier listener and captures this call's example, so adapter changes apply
        // only after the next call.
        ViewExtensions.setClickListener(binding.examplesLayout.btnSeeExample) {
            callback.onExampleClicked(example?.id.orEmpty())
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
