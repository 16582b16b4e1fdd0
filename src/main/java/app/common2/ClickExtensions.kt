package app.common2

import android.view.View

/** Runs [action] on every click of this view (replaces any earlier click listener). */
fun View.onClick(action: () -> Unit) {
    ViewExtensions.setClickListener(this) { action() }
}
