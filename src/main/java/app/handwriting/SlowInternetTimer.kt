package app.handwriting

import com.clusterdev.hindikeyboard.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Timer to show update string when internet is slow. */
internal class SlowInternetTimer(private val controller: HandwritingController) {

    suspend fun run(scope: CoroutineScope) {
        delay(SLOW_INTERNET_TIMEOUT_MS)
        // Only replace the loading text if the scope is still active after the 60 s wait; a
        // cancelled scope leaves it unchanged.
        if (scope.isActive) {
            controller.binding.statusText.setText(R.string.handwriting_loading_text_slow_internet)
        }
    }

    companion object {
        // After 1 min of loading, show the slow internet message.
        private const val SLOW_INTERNET_TIMEOUT_MS = 60000L
    }
}
