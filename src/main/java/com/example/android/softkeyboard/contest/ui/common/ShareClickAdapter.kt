/*
 * Wraps a Kotlin function as a click listener, passing each clicked view on.
 */
package com.example.android.softkeyboard.contest.ui.common

import android.view.View

internal class ShareClickAdapter(private val listener: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        listener(v)
    }
}
