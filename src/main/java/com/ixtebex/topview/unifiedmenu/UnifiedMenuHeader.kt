/*
 * Draws the feature bar from a TopViewState, with icon size taken from one process-wide setting.
 * UnifiedMenuHeaderTheme.applyAttributes stores that size from XML, and UnifiedMenuHeader reads it
 * on each composition. A plain var is not Compose state, so applyAttributes must run before the
 * bar is composed: a later change does not recompose the bar.
 */
package com.ixtebex.topview.unifiedmenu

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feedback.AudioHapticFeedback
import com.clusterdev.hindikeyboard.R
import com.ixtebex.topview.TopViewModel
import com.ixtebex.topview.TopViewState
import featurebutton.FeatureSelectAction
import theme.ThemeColors

/** Size of the header's icons, read from the FeatureIconsView's XML attributes. */
object UnifiedMenuHeaderTheme {
    var iconSizeDp = 24f

    fun applyAttributes(context: Context, attrs: AttributeSet) {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.UnifiedMenuHeader)
        val density = context.resources.displayMetrics.density
        // getDimension works in pixels, so the dp default is turned into pixels for the fallback
        // and the result is turned back into dp. For example, at density 2 with no attribute set,
        // 24 dp becomes 48 px and then 24 dp again.
        iconSizeDp = styledAttrs.getDimension(R.styleable.UnifiedMenuHeader_headerIconSize, iconSizeDp * density) / density
        // The TypedArray must be recycled once it has been read, and it must not be used after
        // that.
        styledAttrs.recycle()
    }
}

/**
 * The feature bar: an icon and title per feature button of the state, in order. A tap plays the
 * key feedback and hands the button to the top view controller, which opens its panel. Disabled
 * buttons are drawn at half alpha, and DISABLED_NO_ACTION ones ignore taps.
 */
@Composable
fun UnifiedMenuHeader(state: TopViewState, vm: TopViewModel, modifier: Modifier?) {
    val feedback = AudioHapticFeedback.current
    val tint = Color(ThemeColors.current.text.color)
    // The row scrolls sideways, so buttons beyond the bar's width can still be reached. A null
    // modifier falls back to the empty Modifier.
    Row(
        (modifier ?: Modifier).horizontalScroll(rememberScrollState()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (button in state.featureIconsState.buttons) {
            val iconState = button.iconState
            Column(
                Modifier
                    .clickable(enabled = iconState.isClickable) {
                        // Either the feedback holder or its callback may be null. In that case the
                        // tap plays no feedback but still acts.
                        feedback?.performAudioHapticFeedback?.invoke()
                        FeatureSelectAction(vm.service.topViewController, button).invoke()
                    }
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .alpha(if (iconState.isEnabled) 1f else 0.5f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title is both the visible label and the icon's accessibility description,
                // and both are drawn in the theme's text colour.
                Image(
                    painter = painterResource(button.button.iconRes),
                    contentDescription = button.button.title,
                    colorFilter = ColorFilter.tint(tint),
                    modifier = Modifier.size(UnifiedMenuHeaderTheme.iconSizeDp.dp),
                )
                BasicText(button.button.title, style = TextStyle(color = tint, fontSize = 12.sp), maxLines = 1)
            }
        }
    }
}
