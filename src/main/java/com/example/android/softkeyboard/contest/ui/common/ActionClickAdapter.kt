/*
 * Wraps a Kotlin function as a click listener, handing each clicked view to it.
 */
package com.example.android.softkeyboard.contest.ui.common

import android.view.View

internal class ActionClickAdapter(val listener: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
            listener(v)
    }
}
