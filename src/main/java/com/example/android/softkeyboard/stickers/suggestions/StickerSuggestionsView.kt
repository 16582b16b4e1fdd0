/*
 * Shows a horizontal list of stickers that match a typed emoji, with a close button. Stickers load
 * only in the "malayalam" build flavor; in any other flavor the category is empty and nothing ever
 * matches. showSuggestions filters the "all" category by the emoji, fades the view in or hides it,
 * and always installs a fresh StickerAdapter whose StickerSelectCallback is bound to this view and
 * the emoji.
 */
package com.example.android.softkeyboard.stickers.suggestions

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.clusterdev.hindikeyboard.BuildConfig
import com.clusterdev.hindikeyboard.R
import com.example.android.softkeyboard.Helpers.Analytics
import com.example.android.softkeyboard.ViewIds
import com.example.android.softkeyboard.stickers.StickerAdapter
import com.example.android.softkeyboard.stickers.StickerCategory
import com.example.android.softkeyboard.stickers.Sticker
import com.zenrizo.ZenriZoStickers
import flavor.stickers.data.StickerLoader

class StickerSuggestionsView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Set once in init, falling back to an empty "suggestions" category when no "all" category
     * exists.
     */
    private var category: StickerCategory
    var listener: ZenriZoStickers.StickerListener? = null

    init {
        inflate(context, R.layout.sticker_suggestions_view, this)
        val stickerCategories = if (BuildConfig.FLAVOR == "malayalam") {
            StickerLoader.loadCategories(context)
        } else {
            arrayListOf<StickerCategory>()
        }
        category = stickerCategories.firstOrNull { it.id == "all" }
                ?: StickerCategory("suggestions", "Suggestions", arrayListOf())

        // With ?., a layout that lacks the list leaves it unconfigured, and showSuggestions then
        // does nothing.
        findViewById<RecyclerView>(ViewIds.rvStickerSuggestions)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // A newly built view is VISIBLE, so this fades it out to GONE.
        hideWithAnimation()

        findViewById<AppCompatImageView>(ViewIds.ivClose)?.setOnClickListener { hideWithAnimation() }
    }

    /**
     * Hides instantly with no fade; used when nothing matches.
     */
    fun hide() {
        visibility = View.GONE
    }

    fun hideWithAnimation() {
        if (visibility != View.GONE) {
            animate().alpha(0.0F).setDuration(200)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator?) {
                        }

                        // Only this listener sets GONE, and showSuggestions removes it with
                        // setListener(null), so a fade-in that interrupts a fade-out leaves the
                        // view visible.
                        override fun onAnimationEnd(animation: Animator?) {
                            visibility = View.GONE
                            animation?.removeAllListeners()
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationStart(animation: Animator?) {
                        }
                    })
        }
    }

    /**
     * Nothing runs when the layout has no list. For example, a typed emoji that 3 of 10 stickers
     * list gives an adapter holding those 3 in comparator order.
     */
    fun showSuggestions(suggestion: String) {
        findViewById<RecyclerView>(ViewIds.rvStickerSuggestions)?.let { rvStickerSuggestions ->
            val sortedStickers = category.stickers.sortedWith(StickerSuggestionComparator())
            val suggestions = arrayListOf<Sticker>()
            for (sticker in sortedStickers) {
                if (sticker.emojis.contains(suggestion)) {
                    suggestions.add(sticker)
                }
            }
            if (suggestions.isNotEmpty()) {
                // Fades in and logs the event only on the transition to visible. Repeated calls
                // while visible swap the adapter and bring any pending fade back to full alpha.
                if (visibility != View.VISIBLE) {
                    alpha = 0.0F
                    visibility = View.VISIBLE
                    animate().setListener(null).alpha(1.0F).setDuration(200)
                            .setInterpolator(AccelerateDecelerateInterpolator())

                    Analytics.logEvent(context, "sticker_suggestion_shown")
                } else {
                    animate().setListener(null).alpha(1.0F).setDuration(200)
                            .setInterpolator(AccelerateDecelerateInterpolator())
                }
            } else {
                Analytics.logEvent(context, "sticker_suggestion_empty")
                hide()
            }
            // The adapter is replaced even when the list is empty, so the hidden view keeps no
            // stickers from an earlier emoji.
            val stickerAdapter = StickerAdapter(context, StickerCategory("suggestion", "Suggestion", suggestions))
            stickerAdapter.setStickerSelectCallback(StickerSelectCallback(this@StickerSuggestionsView, suggestion))
            rvStickerSuggestions.adapter = stickerAdapter
        }
    }
}
