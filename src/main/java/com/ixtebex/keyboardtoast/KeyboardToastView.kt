package com.ixtebex.keyboardtoast

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.anim.EaseInterpolator
import app.tasks.ViewTask
import app.toast.DelayedToastRunnable
import app.ui.PromotedItemTask
import app.ui.binding.TitleBinding

/**
 * Toast view that slides and fades into place; the dismiss callback and the view animation are
 * cleared before each new show.
 */
class KeyboardToastView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = TitleBinding.inflate(LayoutInflater.from(context), this, true)

    private val dismissRunnable = ViewTask(1, this)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Drops any pending dismissRunnable and running animation so no leftover state from
        // inflation acts on the view.
        removeCallbacks(dismissRunnable)
        animate().cancel()
    }

    fun setBottomExtraOffset(bottomExtraOffset: Int) {
        binding.root.setPadding(0, 0, 0, bottomExtraOffset)
    }

    companion object {
        // Animates the toast into place; the end action gets the display duration.
        @JvmStatic
        fun show(view: KeyboardToastView, durationMs: Long) {
            // Cancelling first keeps an earlier toast's pending callback or animation from cutting
            // short this one.
            view.removeCallbacks(view.dismissRunnable)
            view.animate().cancel()
            view.animate().translationY(0.0f).alpha(1.0f).withStartAction(PromotedItemTask(1, view)).setDuration(300L)
                .setInterpolator(EaseInterpolator()).withEndAction(DelayedToastRunnable(view, durationMs)).start()
        }
    }
}
