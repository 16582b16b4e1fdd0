/*
 * Fills the shared session state's hardware info, collected from the keyboard service's
 * application context, when invoked.
 */
package app.analytics.performance

import app.events.KeyboardService

class StartSessionCoroutine(
    private val holder: SessionState,
    private val service: KeyboardService
) {
    suspend operator fun invoke() {
        val context = service.applicationContext
        
        holder.hardwareInfo = HardwareInfoCollector.collectHardwareInfo(context)
    }
}
