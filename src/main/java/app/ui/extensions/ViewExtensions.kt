package app.ui.extensions

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieAnimationView
import com.clusterdev.hindikeyboard.R

/* Remove view from parent if exists. */
fun View.removeFromParent() {
    (parent as? ViewGroup ?: return).removeView(this)
}

/* Set lottie animation only if changed. */
fun LottieAnimationView.setLottieAnimationIfChanged(@RawRes resId: Int) {
    // The tag caches the last id, so repeat calls don't reload the animation. An unset tag is
    // null, so the first call always sets it.
    if ((getTag(R.id.lottie_raw_res_resource) as? Int) != resId) {
        setAnimation(resId)
        setTag(R.id.lottie_raw_res_resource, resId)
    }
}

/* Set view's background tint only if changed. */
fun View.setBackgroundTintIfChanged(@ColorInt tintColor: Int) {
    // Only the tag is compared. A tint set elsewhere goes unnoticed, and a later call with the
    // cached colour is skipped.
    if ((getTag(R.id.view_background_tint_color) as? Int) != tintColor) {
        backgroundTintList = ColorStateList.valueOf(tintColor)
        setTag(R.id.view_background_tint_color, tintColor)
    }
}

/*
 * Set bottom margin for a view.
 * The view should have a layout params with MarginLayoutParams.
 */
fun View.setBottomMargin(bottomMargin: Int) {
    // Params of other types are left unchanged. The ?: 0 fallback is never reached after the
    // is-check.
    if (layoutParams is ViewGroup.MarginLayoutParams
        && bottomMargin != (this.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    ) {
        (this.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.bottomMargin = bottomMargin
            // Reassigning layoutParams, not only mutating it, makes the view request a new layout.
            layoutParams = it
        }
    }
}

/* Set view's foreground only if changed. */
fun View.setForegroundResIfChanged(@DrawableRes foregroundRes: Int) {
    if ((getTag(R.id.view_foreground_resource) as? Int) != foregroundRes) {
        // Id 0 clears the foreground. It is cached like any id, so a second 0 does nothing.
        foreground = if (foregroundRes == 0) null else context.getDrawable(foregroundRes)
        setTag(R.id.view_foreground_resource, foregroundRes)
    }
}

/* Set view's height using its layout params. */
fun View.setLayoutHeight(height: Int) {
    // Views with no layout params are skipped, not given new ones.
    if (layoutParams != null && height != layoutParams.height) {
        layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
            this.height = height
        }
    }
}

/* Set image view's color tint only if changed. */
fun ImageView.setImageTintIfChanged(@ColorInt tintColor: Int) {
    if ((getTag(R.id.image_view_tint_color) as? Int) != tintColor) {
        imageTintList = ColorStateList.valueOf(tintColor)
        setTag(R.id.image_view_tint_color, tintColor)
    }
}

/* Set view's margins using its layout params. */
fun View.setMargins(
    marginStart: Int,
    marginTop: Int,
    marginEnd: Int,
    marginBottom: Int,
) {
    // Writes only if some margin differs. For example, (8, 0, 8, 0) over equal margins does
    // nothing.
    if (layoutParams is ViewGroup.MarginLayoutParams
        && (
                marginStart != (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
                        || marginTop != (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                        || marginEnd != (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
                        || marginBottom != (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                )
    ) {
        // Start and end are relative margins, so they follow layout direction.
        layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.marginStart = marginStart
            topMargin = marginTop
            this.marginEnd = marginEnd
            bottomMargin = marginBottom
        }
    }
}

/* Set view's top and bottom margins, keeping its start and end margins. */
fun View.setVerticalMargins(
    marginTop: Int,
    marginBottom: Int,
) {
    // Passes the current start and end margins so only top and bottom can change.
    setMargins(
        (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0,
        marginTop,
        (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0,
        marginBottom,
    )
}

/* Set view's width and height using its layout params. */
fun View.setLayoutSize(
    width: Int,
    height: Int,
) {
    // If either dimension differs, both are written. The unchanged one keeps its value.
    if (layoutParams != null && (width != layoutParams.width || height != layoutParams.height)) {
        layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
            this.width = width
            this.height = height
        }
    }
}

/* Set view's width using its layout params. */
fun View.setLayoutWidth(width: Int) {
    if (layoutParams != null && width != layoutParams.width) {
        layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
            this.width = width
        }
    }
}
