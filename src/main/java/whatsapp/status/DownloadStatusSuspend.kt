package whatsapp.status

import analytics.AnalyticsLogger
import callback.DownloadStatusServiceListener
import com.clusterdev.hindikeyboard.R
import app.eventname.AnalyticsEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.StatusEntry
import app.whatsappstatus.SaveStatusCoroutine
import app.toast.KeyboardToast

/**
 * Suspending helper logic for downloading `Whatsapp Status` content.
 */
class DownloadStatusSuspend(
  private val controller: WhatsAppStatusController,
  private val status: StatusEntry,
  private val listener: DownloadStatusServiceListener,
) : suspend () -> Unit {
  override suspend fun invoke() {
    val isSaved = withContext(Dispatchers.IO, SaveStatusCoroutine(controller.saver, status))
    // The entry leaves pendingDownloads whether the save succeeded or not, so a failed status can
    // be downloaded again.
    controller.pendingDownloads.remove(status)

    if (isSaved) {
      controller.savedStatuses.add(status)
      listener.onStatusSaved(status)
      AnalyticsLogger.logEvent(AnalyticsEvent.WH_STATUS_SAVED)
    } else {
      // A failure closes the panel only when the failed status is the one on screen; other
      // failures show just the toast.
      if (status == controller.currentStatus) {
        controller.dismiss()
      }
      KeyboardToast.show(R.string.whatsapp_status_save_failed)
    }
  }
}
