/*
 * When haptics are enabled, passes the view to SettingsStore, then runs onClick after a 10 ms
 * pause.
 */
package app.ui4

import android.view.View
import com.ixtebex.settings.SettingsStore
import kotlinx.coroutines.delay

suspend fun ClickHapticsAction(hapticEnabled: Boolean, view: View, onClick: () -> Unit) {
    if (hapticEnabled) {
        SettingsStore.registerView(view)
    }
    // The pause happens whether or not haptics are enabled.
    delay(10)
    onClick()
}
