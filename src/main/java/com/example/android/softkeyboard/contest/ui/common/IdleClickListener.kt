package com.example.android.softkeyboard.contest.ui.common

import android.view.View

/**
 * A shared click listener that does nothing, so taps are ignored.
 */
internal object IdleClickListener: View.OnClickListener {
    override fun onClick(v: View?) {

    }

}
