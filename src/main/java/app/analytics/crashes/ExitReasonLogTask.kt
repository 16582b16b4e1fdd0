/*
 * Waits five seconds, then logs the historical process exit reasons.
 */
package app.analytics.crashes

import kotlinx.coroutines.delay

class ExitReasonLogTask {

    suspend fun run() {
        delay(5000L)
        HistoricalProcessExitReasonAnalytics.logExitReasons()
    }
}
