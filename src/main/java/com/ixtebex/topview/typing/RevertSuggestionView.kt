/*
 * Renders a single revert suggestion from a RevertSuggestionState and forwards taps on it to the
 * TopViewViewModel. setViewModel must be called before the first tap, because the model is
 * lateinit and onRevertClicked reads it.
 */
package com.ixtebex.topview.typing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixtebex.common.utils.ViewClickBinder
import com.ixtebex.topview.TopViewState
import com.ixtebex.topview.TopViewViewModel
import databinding.RevertSuggestionBinding
import res.DrawableIds

class RevertSuggestionView(cxt: Context, attrs: AttributeSet) :
    ConstraintLayout(cxt, attrs) {

    private val binding = RevertSuggestionBinding.inflate(LayoutInflater.from(context), this)

    private lateinit var topViewViewModel: TopViewViewModel

    fun setViewModel(topViewViewModel: TopViewViewModel) {
        this.topViewViewModel = topViewViewModel
    }

    private fun onRevertClicked(state: TopViewState.RevertSuggestionState, view: View) {
        topViewViewModel.onRevertSuggestionClicked(state)
    }

    /**
     * Updates View with [state] and sets the icon, revert text and the on click listener
     */
    fun setState(state: TopViewState.RevertSuggestionState) {
        // Empty clears both the start drawable and the text. Primary and Secondary both show
        // state.text and differ only in their start drawable.
        when (state) {
            TopViewState.RevertSuggestionState.Empty -> {
                binding.tvSuggestion.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                binding.tvSuggestion.text = ""
            }
            is TopViewState.RevertSuggestionState.Primary -> {
                binding.tvSuggestion.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    k.a_2.b(context, DrawableIds.revertPrimary),
                    null,
                    null,
                    null
                )
                binding.tvSuggestion.text = state.text
            }
            is TopViewState.RevertSuggestionState.Secondary -> {
                binding.tvSuggestion.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    k.a_2.b(context, DrawableIds.revertSecondary),
                    null,
                    null,
                    null
                )
                binding.tvSuggestion.text = state.text
            }
        }

        // The click handler is rebound on every setState, so a tap reports the latest state rather
        // than one captured by an earlier call.
        ViewClickBinder.bindClick(binding.flItem) {
            onRevertClicked(state, it)
        }
    }

    companion object {
        const val MAX_ITEMS = 8
    }
}
