package com.ixtebex.keyboardtoast

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.toast.DelayedToastRunnable
import app.toast.KeyboardToast
import app.ui.PromotedItemTask
import app.ui.binding.KeyboardToastBinding

/**
 * Toast view that slides and fades into place; the dismiss callback and the view animation are
 * cleared before each new show.
 */
class KeyboardToastView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding = KeyboardToastBinding.inflate(LayoutInflater.from(context), this, true)

    // Posted when the show animation ends; hides the toast once its display time is over.
    @JvmField
    val dismissRunnable = Runnable { KeyboardToast.hide() }

    init {
        // The message bubble sits at DEFAULT_GRAVITY inside the toast area.
        (binding.toastText.layoutParams as LayoutParams).gravity = DEFAULT_GRAVITY
    }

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
        /** Where the message bubble sits inside the toast view: bottom, centred. */
        const val DEFAULT_GRAVITY = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

        /** The toast state that its hide task (SettingsTask) reads; 0 until one is set. */
        @JvmField
        var toastState = 0

        // Animates the toast into place; the end action gets the display duration.
        @JvmStatic
        fun animateIn(view: KeyboardToastView, durationMs: Long) {
            // Cancelling first keeps an earlier toast's pending callback or animation from cutting
            // short this one.
            view.removeCallbacks(view.dismissRunnable)
            view.animate().cancel()
            view.animate().translationY(0.0f).alpha(1.0f).withStartAction(PromotedItemTask(1, view)).setDuration(300L)
                .setInterpolator(FastOutSlowInInterpolator()).withEndAction(DelayedToastRunnable(view, durationMs)).start()
        }
    }
}
