/*
 * Shows the writing suggestions held in uiState as RecyclerView rows, using one of three row
 * layouts chosen by each suggestion's type. getItemViewType maps the type to a number, and
 * onCreateViewHolder uses that number to inflate a layout, check its views and wrap them in the
 * matching SuggestionViewHolder subclass. onBindViewHolder then fills that holder, sends
 * use-button taps to the controller, and sets the row's height and margins. Every adapter method
 * reads the public uiState property, and assigning it does not by itself redraw the list.
 */
package com.ixtebex.writingassistant

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ItemWritingSuggestionBinding
import app.ui.binding.ItemWritingSuggestionLooksGoodBinding
import app.ui.binding.ItemWritingSuggestionUserSelectedBinding
import app.ui.extensions.setLayoutHeight
import app.ui.extensions.setVerticalMargins
import android.os.SystemClock
import android.util.TypedValue
import com.clusterdev.hindikeyboard.R
import com.ixtebex.writingassistant.WritingAssistantState.WritingAssistantUiState
import suggestions.SuggestionType
import suggestions.WritingSuggestion

class WritingSuggestionAdapter(private val listener: WritingAssistantController) :
    RecyclerView.Adapter<WritingSuggestionAdapter.SuggestionViewHolder>() {

    /**
     * Null means there is no state yet, so the count is zero and binds return early.
     */
    var uiState: WritingAssistantUiState? = null

    /**
     * The row count is the number of suggestions, or zero when uiState or its list is null.
     */
    override fun getItemCount(): Int {
        return uiState?.suggestions?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val suggestion = uiState?.suggestions?.get(position)

        // These numbers are the viewType keys that onCreateViewHolder switches on: 2 is the
        // looks-good row, 1 is the user-selected row, and anything else, including a null type, is
        // the plain card (0). The two methods must change together.
        return when (suggestion?.type) {
            SuggestionType.LooksGoodSuggestion -> 2
            SuggestionType.UserSelectedOptionSuggestion -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val itemView = holder.itemView

        // If the state has been cleared, the holder keeps whatever it showed before.
        val uiState = uiState ?: return
        val suggestionList = uiState.suggestions
        // Checked twice below, once to allow expansion and once to choose the bottom margin.
        val isSingleItem = itemCount == 1
        // For example, with 3 items, positions 0 and 1 give true and position 2 gives false.
        val hasMoreItems = position < itemCount - 1
        // Assumes position is within the list, so the list must match the count the RecyclerView
        // last received.
        val suggestion = suggestionList[position]

        // Looks-good holders have a null scrollView, so this setup is skipped for them.
        holder.scrollView?.run {
            // Keeps the list from taking over the drag, so the suggestion text itself scrolls.
            setOnTouchListener { view, _ ->
                view.parent.requestDisallowInterceptTouchEvent(true)
                // Returning false still lets the scroll view handle the event itself.
                false
            }
        }
        holder.bind(suggestion, hasMoreItems)
        // The listener captures this bind's suggestion and position, so it is set again on every
        // bind.
        // Taps within 300 ms of the last handled one are ignored, so a double tap uses the
        // suggestion once.
        var lastClickTime = 0L
        holder.useButton.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // For example, a tap at 5000 ms sets lastClickTime to 5000. A tap at 5200 gives a gap
            // of 200 and is ignored, while a tap at 5300 gives 300 and is accepted.
            if (now - lastClickTime >= 300L) {
                lastClickTime = now
                // position is the value captured at bind time, not the adapter position at the
                // moment of the click.
                holder.listener.suggestionSelected(suggestion.suggestionText, position)
            }
        }

        // A suggestion's isExpanded flag only takes effect when it is the only row; with two or
        // more rows it is ignored.
        val isExpanded = isSingleItem && suggestion.isExpanded

        holder.scrollView?.apply {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            // ConstraintLayout treats a maximum of 0 as no limit, so an expanded row's text can
            // grow. Otherwise the scroll area is capped at 85 dp and scrolls inside that height.
            lp.matchConstraintMaxHeight = if (isExpanded) {
                0
            } else {
                itemView.dpToPx(85)
            }
            layoutParams = lp
        }

        // An expanded row fills the parent's height, and every other row wraps its content.
        itemView.setLayoutHeight(
            if (isExpanded) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        )

        val suggestionMargin = itemView.dpToPx(10)
        // Every row gets a 10 dp top margin, and only a lone row also gets the 10 dp bottom
        // margin. In a longer list, rows are therefore spaced by their top margins alone.
        if (isSingleItem) {
            itemView.setVerticalMargins(suggestionMargin, suggestionMargin)
        } else {
            itemView.setVerticalMargins(suggestionMargin, 0)
        }
    }

    /**
     * Each branch checks that the layout has every view its binding expects. On the first one
     * missing, it throws a NullPointerException naming it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val listener = this.listener

        return when (viewType) {
            1 -> {
                val view =
                    inflater.inflate(R.layout.item_writing_suggestion_user_selected, parent, false)
                val btnUse: Button = ViewBindings.findChildViewById<Button>(view, R.id.btnUse) ?: return reportMissingView(
                    view, R.id.btnUse
                )
                // The found view is thrown away; the layout only has to contain it.
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cvEditText) ?: return reportMissingView(
                    view,
                    R.id.cvEditText
                )
                val svSuggestion: NestedScrollView =
                    ViewBindings.findChildViewById<NestedScrollView>(
                        view, R.id.svSuggestion
                    ) ?: return reportMissingView(view, R.id.svSuggestion)
                val tvOptionTitle: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.tvOptionTitle)
                    ?: return reportMissingView(view, R.id.tvOptionTitle)
                val tvOtherOptions: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.tvOtherOptions)
                    ?: return reportMissingView(view, R.id.tvOtherOptions)
                val tvSuggestion: TextView =
                    ViewBindings.findChildViewById<TextView>(view, R.id.tvSuggestion) ?: return reportMissingView(
                        view,
                        R.id.tvSuggestion
                    )

                // The cast assumes the inflated root is a LinearLayout; any other root type throws
                // a ClassCastException.
                val suggestionBinding = ItemWritingSuggestionUserSelectedBinding(
                    view as LinearLayout,
                    btnUse,
                    svSuggestion,
                    tvOptionTitle,
                    tvOtherOptions,
                    tvSuggestion,
                )

                SuggestionViewHolder.UserSelectedViewHolder(suggestionBinding, listener)
            }

            2 -> {
                val view =
                    inflater.inflate(R.layout.item_writing_suggestion_looks_good, parent, false)
                val btnUse: Button = ViewBindings.findChildViewById<Button>(view, R.id.btnUse) ?: return reportMissingView(
                    view, R.id.btnUse
                )
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cvEditText) ?: return reportMissingView(
                    view,
                    R.id.cvEditText
                )
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivTick) ?: return reportMissingView(
                    view,
                    R.id.ivTick
                )
                ViewBindings.findChildViewById<TextView>(view, R.id.tvLooksGoodTitle) ?: return reportMissingView(
                    view,
                    R.id.tvLooksGoodTitle
                )
                val tvOtherOptions: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.tvOtherOptions)
                    ?: return reportMissingView(view, R.id.tvOtherOptions)
                ViewBindings.findChildViewById<TextView>(view, R.id.tvSuggestion) ?: return reportMissingView(
                    view,
                    R.id.tvSuggestion
                )

                // Only the root, the button and the other-options text go into this binding. The
                // other views are checked above but never bound.
                val suggestionBinding = ItemWritingSuggestionLooksGoodBinding(
                    view as LinearLayout,
                    btnUse,
                    tvOtherOptions
                )

                SuggestionViewHolder.LooksGoodViewHolder(suggestionBinding, listener)
            }

            else -> {
                // Handles view type 0 and any other value getItemViewType might return.
                val view = inflater.inflate(R.layout.item_writing_suggestion, parent, false)
                val btnUse: Button = ViewBindings.findChildViewById<Button>(view, R.id.btnUse) ?: return reportMissingView(
                    view, R.id.btnUse
                )
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cvEditText) ?: return reportMissingView(
                    view,
                    R.id.cvEditText
                )
                val svSuggestion: NestedScrollView =
                    ViewBindings.findChildViewById<NestedScrollView>(
                        view, R.id.svSuggestion
                    ) ?: return reportMissingView(view, R.id.svSuggestion)
                val tvOptionTitle: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.tvOptionTitle)
                    ?: return reportMissingView(view, R.id.tvOptionTitle)
                val tvSuggestion: TextView =
                    ViewBindings.findChildViewById<TextView>(view, R.id.tvSuggestion) ?: return reportMissingView(
                        view,
                        R.id.tvSuggestion
                    )

                val suggestionBinding = ItemWritingSuggestionBinding(
                    view as CardView,
                    btnUse,
                    svSuggestion,
                    tvOptionTitle,
                    tvSuggestion,
                )

                SuggestionViewHolder.SuggestionCardViewHolder(suggestionBinding, listener)
            }
        }
    }

    /** Converts dp to whole pixels with this view's display metrics. */
    private fun View.dpToPx(dp: Int): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics
        ).toInt()

    /**
     * Because it returns Nothing, each `?: return reportMissingView(...)` in onCreateViewHolder
     * type-checks while always throwing. getResourceName puts the full resource name of the
     * missing ID into the message.
     */
    private fun reportMissingView(view: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    /**
     * Holds what onBindViewHolder needs for every row type: the optional scroll view, the use
     * button and the controller. Each subclass fills only its own views in bind.
     */
    sealed class SuggestionViewHolder(
        view: View,
        val scrollView: NestedScrollView?,
        val useButton: Button,
        val listener: WritingAssistantController,
    ) : RecyclerView.ViewHolder(view) {
        /**
         * hasMoreItems is true when at least one row follows this one.
         */
        abstract fun bind(suggestion: WritingSuggestion, hasMoreItems: Boolean)

        class SuggestionCardViewHolder(
            private val binding: ItemWritingSuggestionBinding,
            listener: WritingAssistantController,
        ) : SuggestionViewHolder(
            view = binding.root, scrollView = binding.svSuggestion, useButton = binding.btnUse,
            listener = listener
        ) {
            override fun bind(suggestion: WritingSuggestion, hasMoreItems: Boolean) {
                binding.apply {
                    tvOptionTitle.setText(suggestion.result.resultSubTitle)
                    tvSuggestion.text = suggestion.suggestionText
                }
            }
        }

        class UserSelectedViewHolder(
            private val binding: ItemWritingSuggestionUserSelectedBinding,
            listener: WritingAssistantController,
        ) : SuggestionViewHolder(
            view = binding.root, scrollView = binding.svSuggestion, useButton = binding.btnUse,
            listener = listener
        ) {
            override fun bind(suggestion: WritingSuggestion, hasMoreItems: Boolean) {
                binding.apply {
                    tvOptionTitle.setText(suggestion.result.resultSubTitle)
                    tvSuggestion.text = suggestion.suggestionText
                    // The other-options hint is hidden on the last row and shown on every row
                    // above it.
                    tvOtherOptions.isVisible = hasMoreItems
                }
            }
        }

        class LooksGoodViewHolder(
            private val binding: ItemWritingSuggestionLooksGoodBinding,
            listener: WritingAssistantController,
        ) : SuggestionViewHolder(
            view = binding.root, scrollView = null, useButton = binding.btnUse,
            listener = listener
        ) {
            override fun bind(suggestion: WritingSuggestion, hasMoreItems: Boolean) {
                binding.apply {
                    // No suggestion text is bound here; only the hint's visibility changes between
                    // binds.
                    tvOtherOptions.isVisible = hasMoreItems
                }
            }
        }
    }
}
