/*
 * Draws a fixed-colour background and, once started, pulses: it scales up to 1.05 wide and 1.3
 * tall over 600 ms and reverses forever. At the same time a value animator runs from the button
 * radius to 1.5 times it, and its updates go to a CornerRadiusListener for this view. The running
 * set is kept in animatorSet; startAnimation does nothing while that is non-null, and detaching
 * cancels it.
 */
package com.ixtebex.evnefen.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isVisible
import com.clusterdev.hindikeyboard.R
import app.ui3.CornerRadiusListener

internal class EvneFenButtonAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val backgroundDrawable: GradientDrawable
    var animatorSet: AnimatorSet? = null

    init {
        clipToOutline = false
        backgroundDrawable = GradientDrawable().apply {
            setColor(Color.parseColor("#4D066240"))
        }
        background = backgroundDrawable
    }

    fun startAnimation() {
        // Guards against stacking a second set on repeated calls.
        if (animatorSet != null) return

        val buttonRadius = context.resources.getDimension(R.dimen.material_button_radius)

        // Scale animation
        isVisible = true
        // Stored in animatorSet before configuring, so the guard above holds from here on.
        val scaleAnimatorSet = AnimatorSet().also { animatorSet = it }

        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.05f).apply {
            duration = 600
        }
        val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.3f).apply {
            duration = 600
        }
        // With a 16 px radius, for example, the value animates from 16 to 24.
        val maxCornerRadius = buttonRadius * 1.5f
        val corners = ValueAnimator.ofFloat(buttonRadius, maxCornerRadius).apply {
            duration = 600
            addUpdateListener(CornerRadiusListener(this@EvneFenButtonAnimationView))
        }

        scaleAnimatorSet.apply {
            // Set on the set, the interpolator applies to all three child animators.
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(scaleX, scaleY, corners)
            // Repeat settings are applied before start so they still take effect; corners is not
            // repeated, so it runs once while the scales keep pulsing.
            scaleX.repeatMode = ValueAnimator.REVERSE
            scaleX.repeatCount = ValueAnimator.INFINITE
            scaleY.repeatMode = ValueAnimator.REVERSE
            scaleY.repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The safe call covers a view that was never started.
        animatorSet?.cancel()
    }
}
