package extensions

import android.os.SystemClock
import android.view.View

/** Clicks closer together than this to the previous accepted click are dropped. */
private const val SAFE_CLICK_INTERVAL_MS = 600L

/**
 * Sets a click listener that ignores repeated taps within [SAFE_CLICK_INTERVAL_MS], so a double
 * tap does not run the action twice.
 */
fun View.setOnSafeClickListener(listener: View.OnClickListener) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= SAFE_CLICK_INTERVAL_MS) {
            lastClickTime = now
            listener.onClick(view)
        }
    }
}
