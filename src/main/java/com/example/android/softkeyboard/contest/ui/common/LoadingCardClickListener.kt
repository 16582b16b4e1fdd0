package com.example.android.softkeyboard.contest.ui.common

import android.view.View

/**
 * A shared no-op listener that swallows action taps while verifying.
 */
internal object LoadingCardClickListener: View.OnClickListener {
    override fun onClick(v: View?) {

    }
}
