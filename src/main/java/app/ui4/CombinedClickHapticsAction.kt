/*
 * Same steps as ClickHapticsAction: registers the view only if haptics are enabled, waits 10 ms,
 * then calls onClick.
 */
package app.ui4

import android.view.View
import com.ixtebex.settings.SettingsStore
import kotlinx.coroutines.delay

suspend fun CombinedClickHapticsAction(hapticEnabled: Boolean, view: View, onClick: () -> Unit) {
    if (hapticEnabled) {
        SettingsStore.registerView(view)
    }
    // Because delay suspends, callers must run this inside a coroutine.
    delay(10)
    onClick()
}
