/*
 * Binds a QuickMessage to a pill that holds HTML-rendered text, an optional close button and an
 * icon that may sit on either side. bindQuickMessage sets the text, the close button and the end
 * paddings, then either shows the icon on the chosen side or resets both sides. animateIcon later
 * plays an animation on whichever side is visible. Close and pill clicks go to the
 * QuickMessageIconLoader set through setController, and they are ignored until one is set.
 */
package com.ixtebex.zendator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.ixtebex.common.utils.ViewClickBinder
import databinding.QuickMessageBinding
import databinding.QuickMessageIconBinding
import quickmessage.QuickMessage

class QuickMessageView @JvmOverloads constructor(
        cxt: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(cxt, attrs, defStyleAttr) {

    private val binding = QuickMessageBinding.inflate(LayoutInflater.from(context), this)
    private var controller: QuickMessageIconLoader? = null

    init {
        ViewClickBinder.setClickListener(binding.ivClose) {
            controller?.onCloseClicked()
        }
        ViewClickBinder.setClickListener(binding.clPill) {
            controller?.onPillClicked(false)
        }
        ViewClickBinder.bindListener(binding.root, null)
    }

    /**
     * Hides the icon side [binding] and clears its icon.
     */
    private fun resetIconSide(binding: QuickMessageIconBinding) {
        // Undoes what showIcon sets up: it hides the side, drops its drawable and stops the
        // shimmer started there.
        binding.root.visibility = View.GONE
        binding.ivIcon.setImageDrawable(null)
        binding.shimmerLayout.stopShimmer()
    }

    /**
     * Shows the icon on the left side when [iconOnLeft] is true, else on the right side,
     * and resets the other side. The icon is invisible while
     * [QuickMessageIconLoader.QuickMessageIconState.icon] is null.
     */
    private fun showIcon(iconOnLeft: Boolean, state: QuickMessageIconLoader.QuickMessageIconState) {
        // The pair is ordered as (other side, chosen side). For example, iconOnLeft = true resets
        // clIconRight and fills clIconLeft.
        val (irrelevantSide, relevantSide) =
                if (iconOnLeft) {
                    binding.clIconRight to binding.clIconLeft
                } else {
                    binding.clIconLeft to binding.clIconRight
                }

        resetIconSide(irrelevantSide)

        with(relevantSide) {
            root.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the icon's space in the layout while it has no
            // drawable.
            ivIcon.visibility =
                    if (state.icon == null) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }

            // The shimmer card shows only while state.pendingLoad is non-null, though startShimmer
            // runs in both cases.
            cvShimmer.visibility =
                    if (state.pendingLoad == null) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

            ivIcon.setImageDrawable(state.icon)

            shimmerLayout.startShimmer()
        }
    }

    fun animateIcon(animation: QuickMessage.QuickMessageAnimations.QuickMessageAnimation) {
        val activeBinding =
                if (binding.clIconLeft.root.visibility == View.VISIBLE) {
                    binding.clIconLeft
                } else {
                    binding.clIconRight
                }
        QuickMessageIconLoader.playIconAnimation(activeBinding.ivIcon, animation)
    }

    fun bindQuickMessage(
        currentQuickMessage: QuickMessage,
        iconState: QuickMessageIconLoader.QuickMessageIconState,
    ) {
        // displayText is used when it is non-null, otherwise text; either one is parsed as HTML in
        // compact mode.
        binding.tvMessage.text =
                HtmlCompat.fromHtml(
                        currentQuickMessage.displayText ?: currentQuickMessage.text,
                        HtmlCompat.FROM_HTML_MODE_COMPACT,
                )
        binding.ivClose.visibility =
                if (currentQuickMessage.isDismissible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        // Exactly one end padding is visible: 4dp beside the close button when the message is
        // dismissible, and 12dp when it is not.
        binding.end4dpPadding.visibility =
                if (currentQuickMessage.isDismissible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

        binding.end12dpPadding.visibility =
                if (!currentQuickMessage.isDismissible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

        if (currentQuickMessage.hasIcon) {
            showIcon(currentQuickMessage.isIconOnLeft, iconState)
        } else {
            // Without an icon, both sides are reset, which clears any icon left from an earlier
            // message.
            resetIconSide(binding.clIconRight)
            resetIconSide(binding.clIconLeft)
        }
    }

    fun setController(zendaTorController: QuickMessageIconLoader) {
        controller = zendaTorController
    }
}
