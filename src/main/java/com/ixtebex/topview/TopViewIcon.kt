/*
 * Shows one top-bar icon whose look follows an IconState. XML attributes supply the icon, the
 * rounded-background flag and two tint colors, and init ends by applying the NORMAL state.
 * setState hides every indicator, shows the ripple or the rounded background, then turns on at
 * most one highlight. bindQuickMessage swaps in a quick-message drawable and may start its
 * animation. Both methods share appliedTint, which lets setState skip writing a tint that is
 * already on the icon.
 */
package com.ixtebex.topview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ixtebex.common.ui.inflate.LazyView
import com.ixtebex.zendator.QuickMessageIconLoader
import databinding.TopViewIconBinding
import features.QuickMessageModels
import iconstate.IconState
import res.StyleableIds
import uikit.UiKitTheme

@SuppressLint("CustomViewStyleable")
class TopViewIcon
@JvmOverloads
constructor(
    cxt: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(cxt, attrs, defStyle) {

    // Inflated with attachToParent true, so the layout's views become children of this
    // FrameLayout.
    private val binding = TopViewIconBinding.inflate(LayoutInflater.from(context), this, true)

    private var iconEnabled = true
    private var iconRes = 0
    private var hasRoundedBg = false
    private var activeTint: Int? = null
    private var inactiveTint: Int? = null
    // Last tint written to ivIcon; it starts null, so the first setState writes one.
    private var appliedTint: Int? = null

    init {
        // Two styled-attribute arrays are read here, and both are recycled below once their values
        // have been copied into fields.
        val topViewIconAttrs = context.obtainStyledAttributes(attrs, StyleableIds.TopViewIcon, 0, 0)
        setIcon(topViewIconAttrs.getResourceId(StyleableIds.TopViewIcon_icon, 0))
        setHasRoundedBg(topViewIconAttrs.getBoolean(StyleableIds.TopViewIcon_hasRoundedBg, false))
        val colorAttrs = context.obtainStyledAttributes(attrs, StyleableIds.IconTint, 0, 0)
        // getColor returns 0 when the attribute is unset, so after init both tints hold a value
        // and are not null.
        activeTint = colorAttrs.getColor(StyleableIds.IconTint_roundedBgTint, 0)
        inactiveTint = colorAttrs.getColor(StyleableIds.IconTint_normalTint, 0)
        colorAttrs.recycle()
        topViewIconAttrs.recycle()
        // Runs after the tints are read, so the first state already applies the matching tint.
        setState(IconState.NORMAL)
    }

    private fun setLottieHighlightedState(lottie: LazyView) {
        lottie.inflate(View::class.java)
        lottie.visibility = View.VISIBLE
    }

    fun setHasRoundedBg(hasRoundedBg: Boolean) {
        this.hasRoundedBg = hasRoundedBg
    }

    fun setState(iconState: IconState) {
        // The color filter is cleared and every indicator hidden first, so nothing from the
        // previous state lingers once the new one is drawn.
        binding.ivIcon.clearColorFilter()
        binding.ivBackground.visibility = View.GONE
        binding.normalRipple.visibility = View.GONE
        binding.chatbotHighlightLottieView.visibility = View.GONE
        binding.unifiedMenuHighlightLottie.visibility = View.GONE
        binding.vNew.visibility = View.GONE
        binding.normalRipple.visibility = if (!hasRoundedBg) View.VISIBLE else View.GONE
        binding.ivBackground.visibility = if (hasRoundedBg) View.VISIBLE else View.GONE
        iconEnabled = iconState.isEnabled()
        // Enabled states draw the icon at full opacity and all others at 0.5.
        binding.ivIcon.alpha = if (iconState.isEnabled()) 1.0f else 0.5f
        when (iconState) {
            IconState.ICON_HIGHLIGHT -> {
                setLottieHighlightedState(binding.unifiedMenuHighlightLottie)
                if (hasRoundedBg) {
                    // The theme highlight color is applied to the icon only when it sits on the
                    // rounded background.
                    binding.ivIcon.setColorFilter(UiKitTheme.current().highlightColor.argb())
                }
            }
            IconState.RED_DOT_HIGHLIGHT -> {
                binding.vNew.visibility = View.VISIBLE
            }
            IconState.CHAT_BOT_HIGHLIGHT -> {
                setLottieHighlightedState(binding.chatbotHighlightLottieView)
            }
            IconState.DISABLED_NO_ACTION,
            IconState.DISABLED_FOR_FIELD,
            IconState.UNSUPPORTED,
            IconState.NORMAL -> {
                // No-op icon type
            }
        }

        // With a rounded background activeTint is chosen, otherwise inactiveTint. For example, if
        // hasRoundedBg is true and activeTint already equals appliedTint, imageTintList is left
        // untouched.
        val tint = if (hasRoundedBg) activeTint else inactiveTint
        if (tint != appliedTint) {
            appliedTint = tint
            binding.ivIcon.imageTintList = tint?.let { ColorStateList.valueOf(it) }
        }
    }

    /**
     * Binds [QuickMessageModels.QuickMessageState] and starts the icon animation
     * if its callId differs from its lastAnimationCallId.
     */
    fun bindQuickMessage(
        quickMessageState: QuickMessageModels.QuickMessageState,
        onAnimCallIdSeen: (Long) -> Unit,
    ) {
        binding.ivIcon.setImageDrawable(quickMessageState.drawable)

        // Animates only once per callId: when the two ids differ, the animation starts and callId
        // goes to onAnimCallIdSeen, so the caller can record it as seen.
        val shouldStartAnim = quickMessageState.lastAnimationCallId != quickMessageState.callId
        if (shouldStartAnim) {
            QuickMessageIconLoader.startIconAnimation(binding.ivIcon, quickMessageState.animation)
            onAnimCallIdSeen(quickMessageState.callId)
        }
        // The quick-message drawable is shown untinted. Resetting appliedTint to null makes the
        // next setState write its tint again, even if that tint is unchanged.
        binding.ivIcon.imageTintList = null
        appliedTint = null
    }

    fun setIcon(resId: Int) {
        // Skips reloading when the same resource is set again. Because iconRes starts at 0, a
        // missing icon attribute (resId 0) is never applied.
        if (iconRes != resId) {
            iconRes = resId
            binding.ivIcon.setImageResource(resId)
        }
    }
}
