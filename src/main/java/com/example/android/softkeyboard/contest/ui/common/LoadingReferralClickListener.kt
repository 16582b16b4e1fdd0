package com.example.android.softkeyboard.contest.ui.common

import android.view.View

/**
 * A shared no-op listener that swallows root taps while verifying.
 */
internal object LoadingReferralClickListener: View.OnClickListener {
    override fun onClick(v: View?) {

    }

}
