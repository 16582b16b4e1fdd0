/*
 * Decides when the keyboard shows the status-download button and drives the status picker panel.
 * updateVisibility dismisses any open picker and works out the WhatsApp variant and button
 * visibility from the current editor. If a check is pending and a status folder URI exists, it
 * calls loadAndDisplayStatuses, which builds a new panel through createPanel and fills it from a
 * fetch run on IO. pendingDownloads, savedStatuses and currentStatus are shared with the download
 * coroutines, and reset clears all three. currentWhatsappVariant is lateinit, so updateVisibility
 * must run before any load reads it.
 */
package whatsapp.status

import app.status.StatusAdapter
import app.status.StatusPreviewAdapter
import android.content.res.Configuration
import android.graphics.Color
import android.text.InputType
import android.view.GestureDetector
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import apps.KnownApp
import keyboard.listeners.DispatchClickListener
import com.clusterdev.hindikeyboard.R
import com.ixtebex.common.ui.inflate.LazyView
import com.ixtebex.media.senders.MediaSender
import com.ixtebex.settings.SettingsStore
import com.ixtebex.stickers.types.receivedsticker.DocumentUriWaStickerPermissionActivity
import app.whatsappstatus.WhatsAppStatusRepository
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.remoteconfig.AppConfig
import decoration.GridSpacingDecoration
import app.module.AppModule
import app.dialog.DialogType
import app.dialog.ViewPresentation
import app.common2.ViewExtensions
import app.events.KeyboardService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.StatusEntry
import app.whatsappstatus.GetStatusesCoroutine
import app.pager.EdgeTapListener
import app.pager.PageSelectAction
import app.pager.GestureTouchListener
import app.pager.PageChangeCallback
import app.pager.PagerSpanLookup
import app.pager.SheetStateCallback
import app.pager.StatusPreviewView
import app.pager.ViewClickListener
import lookup.DocumentFileLookup
import status.StatusSource
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/** Controller that handles `Whatsapp Status` related logic and output. */
class WhatsAppStatusController(val ime: KeyboardService) {
  /**
   * Read once by updateVisibility, which loads statuses only if a status folder URI is found and
   * then clears the flag.
   */
  var pendingCheck = false
  @JvmField
  var statusSender: MediaSender? = null
  private var showButton = false
  private lateinit var currentWhatsappVariant: StatusSource
  /**
   * Holds the running load so that a new load or reset can cancel it, which keeps at most one load
   * tracked.
   */
  private var loadJob: Job? = null
  val saver = WhatsAppStatusRepository(ime)
  /**
   * Maps each in-flight download to its Job. The download body removes its own entry when saving
   * ends, and reset cancels whatever is left.
   */
  @JvmField
  val pendingDownloads = LinkedHashMap<StatusEntry, Job>()
  /**
   * Statuses saved in this session, kept in insertion order. Adding the same status twice has no
   * effect.
   */
  @JvmField
  val savedStatuses = LinkedHashSet<StatusEntry>()
  @JvmField
  var currentStatus: StatusEntry? = null
  /**
   * Measured against the current time in updateVisibility, so the button can stay for under 1000
   * ms on a WhatsApp editor whose input type is TYPE_NULL.
   */
  var lastEditorTime: Long = 0
  /**
   * lateinit, so updateVisibility and createPanel throw if nothing has assigned it first.
   */
  lateinit var downloadStatusButtonLazyView: LazyView

  /** Clears the internal state of the controller. */
  fun reset() {
    currentStatus = null
    // Stops the send, the load and every download, so no stale coroutine writes into the state
    // cleared below.
    statusSender?.cancel()

    loadJob?.cancel()

    pendingDownloads.values.forEach { it.cancel() }
    pendingDownloads.clear()
    savedStatuses.clear()
  }

  /** Dismisses the `Whatsapp Status` view and clears the internal state of the controller */
  fun dismiss() {
    reset()
    // reset runs before the dialog closes. The presentation built in createPanel also calls reset
    // from its dismiss callback.
    ime.dialogManager.dismiss(DialogType.StatusSaverDialog)
  }

  fun loadAndDisplayStatuses() {
    // Cancel the previous load job
    loadJob?.cancel()
    // Each load builds a new panel, and replaceAndShow inside createPanel replaces any picker
    // already on screen.
    val ssPanel = createPanel()

    ssPanel.setLoading(true)
    ssPanel.show()
    // Launched on the main dispatcher so the panel is updated on the UI thread. Only the fetch
    // itself switches to IO.
    loadJob =
      CoroutineScope(Dispatchers.Main).launch {
        // Cancellation from a newer load, reset or dismiss is swallowed, so it shows no error. Any
        // other exception shows the panel's error state and is logged.
        try {
          val statuses =
            withContext(Dispatchers.IO, GetStatusesCoroutine(saver, currentWhatsappVariant, null) as suspend CoroutineScope.() -> List<StatusEntry>)
          ssPanel.setStatuses(statuses)
        } catch (ce: CancellationException) {
          // Ignore
        } catch (e: Exception) {
          ssPanel.showError()
          AppModule.getFirebaseCrashlytics().logException(e)
        }
      }
  }

  fun updateVisibility() {
    // Every visibility update first closes the picker and cancels pending downloads.
    dismiss()

    // Update `currentWhatsappVariant`
    val packageName: String? = ime.currentInputEditorInfo?.packageName
    // Only the business package maps to WhatsappBusiness. A null or any other package falls back
    // to Whatsapp.
    currentWhatsappVariant =
      if ("com.whatsapp.w4b".equals(packageName)) StatusSource.WhatsappBusiness.INSTANCE
      else StatusSource.Whatsapp.INSTANCE

    // Update `showButton` logic
    showButton =
      if (
        AppConfig.getBoolean(
          "enable_whatsapp_status_saver",
        )
      ) {
        // The remote flag and the "show_whatsapp_status_saver" setting (default true) must both be
        // on. Otherwise showButton becomes false.
        val imeOptions: EditorInfo? = ime.currentInputEditorInfo
        if (imeOptions != null) {
          // True only outside landscape, on a plain-text WhatsApp field that is not a search
          // action, carries no autocorrect, no-suggestion or no-fullscreen flag, has no hint, and
          // while the keyboard is shown.
          val isStatusEditor =
            // Hide the button on landscape mode
            ime.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE &&
              imeOptions.packageName != null &&
              KnownApp.WHATSAPP.hasPackageName(imeOptions.packageName) &&
              imeOptions.inputType.and(InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT &&
              imeOptions.imeOptions.and(EditorInfo.IME_ACTION_SEARCH) != EditorInfo.IME_ACTION_SEARCH &&
              imeOptions.inputType.and(InputType.TYPE_TEXT_FLAG_AUTO_CORRECT) == 0 &&
              imeOptions.inputType.and(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) == 0 &&
              imeOptions.imeOptions.and(EditorInfo.IME_FLAG_NO_FULLSCREEN) == 0 &&
              imeOptions.hintText.isNullOrEmpty() &&
              imeOptions.inputType != InputType.TYPE_NULL && ime.isKeyboardShown()
          // showButton still holds the previous result here, because the assignment finishes only
          // after this is computed. Example: lastEditorTime 500 ms ago gives elapsed 500, which is
          // under 1000, so a TYPE_NULL WhatsApp editor keeps a button that was already shown.
          val elapsed = System.currentTimeMillis() - lastEditorTime
          // Keep the button shown for a WhatsApp editor without input type within a second of `lastEditorTime`
          val isRecentEmptyEditor =
            KnownApp.WHATSAPP.hasPackageName(
              imeOptions.packageName,
            ) && imeOptions.inputType == InputType.TYPE_NULL && showButton && elapsed < 1000L
          (isStatusEditor || isRecentEmptyEditor) &&
            SettingsStore.instance.prefs.getBoolean("show_whatsapp_status_saver", true)
        } else false
      } else false

    if (!showButton) {
      downloadStatusButtonLazyView.setVisibility(View.GONE)
      return
    } else {
      downloadStatusButtonLazyView.setVisibility(View.VISIBLE)
    }

    // The lazy view is inflated only after it has been made visible.
    downloadStatusButtonLazyView.inflateView(View::class.java)

    // In file manager editors the button stays visible, but pendingCheck is neither acted on nor
    // cleared.
    if (DocumentUriWaStickerPermissionActivity.FILE_MANAGER_PACKAGES.contains(ime.currentInputEditorInfo?.packageName)) return

    if (pendingCheck) {
      val isUriNull =
        DocumentFileLookup.getStatusFolderUri(ime, currentWhatsappVariant) == null
      if (!isUriNull) {
        loadAndDisplayStatuses()
      }
    }
    // Cleared whether or not a URI was found, so a missing folder needs the flag set again before
    // another attempt.
    pendingCheck = false
  }

  private fun createPanel(): StatusPreviewView {
    val downloadButtonView = downloadStatusButtonLazyView.context
    val statusPreviewView = StatusPreviewView(downloadButtonView)
    statusPreviewView.controller = this
    // Selecting an item in the grid calls showLargePreview(Int) on this panel.
    statusPreviewView.adapter = StatusAdapter(PageSelectAction(1, statusPreviewView, StatusPreviewView::class.java, "showLargePreview", "showLargePreview(I)V", 0))

    val binding = statusPreviewView.binding
    // Pixel width of the tap zones at the pager's edges, which EdgeTapListener checks taps
    // against.
    val tapThreshold =
      statusPreviewView.getResources().getDimensionPixelSize(R.dimen.wh_status_preview_tap_zone_width)
    val gestureDetector =
      GestureDetector(
        statusPreviewView.viewContext,
        EdgeTapListener(tapThreshold, binding.largePreview.statusPager),
      )
    val onTouchListener = GestureTouchListener(gestureDetector)

    // Every page of the large preview uses the same touch listener, so taps reach the gesture
    // detector.
    statusPreviewView.pagerAdapter = StatusPreviewAdapter(onTouchListener)

    ViewExtensions.setClickListener(binding.scrim, DispatchClickListener(2, statusPreviewView))
    binding.pickerContainer.setOnClickListener(ViewClickListener())
    // A header tap closes the large preview if it is open. Otherwise it dismisses the whole
    // picker.
    ViewExtensions.setClickListener(
      binding.header.value as View,
      { if (binding.largePreview.root.visibility == View.VISIBLE) statusPreviewView.showPreview(false) else dismiss() },
    )

    binding.largePreview.statusPager.apply {
      adapter = statusPreviewView.pagerAdapter
      // Keeps one neighbouring page on each side attached.
      offscreenPageLimit = 1
      registerOnPageChangeCallback(
        PageChangeCallback(
          statusPreviewView,
        ),
      )
    }

    binding.rvStatuses.apply {
      adapter = statusPreviewView.adapter
      setHasFixedSize(true)
      // The span count equals maxItemCount. PagerSpanLookup sets each item's span, and the spacing
      // decoration uses the same count.
      val gridLayoutManager = GridLayoutManager(context, statusPreviewView.maxItemCount)
      layoutManager = gridLayoutManager
      gridLayoutManager.spanSizeLookup = PagerSpanLookup(binding.rvStatuses, statusPreviewView)
      addItemDecoration(
        GridSpacingDecoration(
          statusPreviewView.maxItemCount,
          getContext().getResources().getDimensionPixelSize(R.dimen.wh_status_list_item_spacing),
        ),
      )
    }

    val layoutParams = binding.pickerContainer.layoutParams as CoordinatorLayout.LayoutParams
    (layoutParams.behavior as? BottomSheetBehavior<*>)?.apply {
      // The sheet starts hidden. With skipCollapsed set, it hides instead of stopping in a
      // collapsed state, and SheetStateCallback passes state changes to the panel.
      state = BottomSheetBehavior.STATE_HIDDEN
      skipCollapsed = true
      isHideable = true
      addBottomSheetCallback(SheetStateCallback(statusPreviewView))
    }
    // Assigned back so the view applies the changed params.
    binding.pickerContainer.layoutParams = layoutParams

    // Replaces any StatusSaverDialog already shown; the `!!` throws if the keyboard binding or its
    // full-screen container is null.
    ime.dialogManager.replaceAndShow(
      DialogType.StatusSaverDialog,
      ViewPresentation<StatusPreviewView>(
        ime,
        ime.mKeyboardSwitcher.binding?.fullScreenContainer!!,
        statusPreviewView,
        ViewPresentation.CustomSystemBarStyle(Color.BLACK, Color.BLACK),
        { _: Any? -> reset() },
      ),
      true,
    )
    // Returned already shown. The caller then sets loading and fills it.
    return statusPreviewView
  }
}
