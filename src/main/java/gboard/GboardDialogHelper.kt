package gboard

import analytics.AnalyticsLogger
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.IBinder
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import app.common2.ActivityUtils
import app.common2.Manufacturer
import app.common2.ViewExtensions
import app.dialog.DialogPresentation
import app.eventname.AnalyticsEvent
import app.events.KeyboardService
import app.remoteconfig.AppConfig
import app.ui3.FeatureTracker
import com.clusterdev.hindikeyboard.R
import app.ui.binding.EvneFenDisableGboardDialogBinding
import com.ixtebex.settings.SettingsStore

object GboardDialogHelper {
  /**
   * Outside the settings app, clears the GBoard turn-off flag set from the keyboard and logs the
   * completion event if GBoard is no longer installed.
   */
  fun clearGboardTurnOffFlag(service: KeyboardService, editorInfo: EditorInfo) {
    // Inside the settings app the flag is kept, so it is only consumed once the keyboard opens in
    // another app.
    if (editorInfo.packageName != "com.android.settings") {
      val cachePrefs = SettingsStore.instance.cachePrefs

      // The flag is removed before the install check, so the completion event is logged at most
      // once per click. If GBoard is still installed, the flag is cleared anyway and nothing is
      // logged.
      if (cachePrefs.getBoolean("disable_gboard_turn_off_clicked_from_kb", false)) {
        val editor = cachePrefs.edit()
        editor.remove("disable_gboard_turn_off_clicked_from_kb")
        editor.apply()

        if (!ActivityUtils.isGboardInstalled(service)) {
          AnalyticsLogger.logEvent(AnalyticsEvent.DISABLE_GBOARD_COMPLETED_KB)
        }
      }
    }
  }

  /**
   * Checks whether the GBoard turn-off prompt needs to be shown (Xiaomi + Android 15+ + GBoard
   * installed).
   */
  fun isGboardTurnOffPromptNeeded(context: Context): Boolean {
    // All four conditions must hold. Remote config is read before the install lookup, and the
    // lookup is skipped when any earlier check fails.
    return Manufacturer.Companion.current == Manufacturer.XIAOMI &&
      Build.VERSION.SDK_INT >= 35 &&
      AppConfig.getBoolean("xiaomi_disable_gboard_instruction") &&
      ActivityUtils.isGboardInstalled(context)
  }

  /**
   * Creates and presents the GBoard turn-off dialog.
   * @param context the context for inflating the dialog
   * @param featureTracker the feature tracker for analytics
   * @param isFirstTime whether this is called from the keyboard (true) or from easy config (false)
   * @param windowToken the window token for showing the dialog
   * @param themeResId the dialog theme resource ID
   * @param windowGravity the gravity for positioning the dialog card
   * @param canShow callback to check if other dialogs are active (returns true if we can show)
   * @param onDismissed callback handed to the button handlers together with the dialog
   * @param onTurnOffClicked callback when "Turn off" button is clicked
   * @param onSkipClicked callback when "Maybe later" button is clicked or the dialog is cancelled
   * @return the DialogPresentation if dialog was shown, null if the prompt is not needed or other
   *   dialogs are active
   */
  @JvmStatic
  fun showGboardTurnOffDialog(
    context: Context,
    featureTracker: FeatureTracker,
    isFirstTime: Boolean,
    windowToken: IBinder?,
    themeResId: Int,
    windowGravity: Int,
    canShow: (DialogPresentation) -> Boolean,
    onDismissed: (DialogPresentation) -> Unit,
    onTurnOffClicked: () -> Unit,
    onSkipClicked: () -> Unit
  ): DialogPresentation? {
    // Returns before any inflation, so no views or dialog are created when the prompt is not
    // needed.
    if (!isGboardTurnOffPromptNeeded(context)) {
      return null
    }

    val inflater = LayoutInflater.from(context)
    val binding = EvneFenDisableGboardDialogBinding.inflate(inflater, null, false)
    val layout = binding.root
    val card = binding.card
    // The cast requires the card's parent to be a FrameLayout, or it throws ClassCastException.
    val layoutParams = card.layoutParams as FrameLayout.LayoutParams

    layoutParams.gravity = windowGravity
    // Reassigning the params applies the new gravity to the card.
    card.layoutParams = layoutParams

    // The keyboard path retitles with the app name. The easy config path runs setupLayout instead.
    if (isFirstTime) {
      binding.title.text =
        context.getString(
          R.string.keyboard_auto_switch_report_dialog_title,
          context.getString(R.string.app_name)
        )
    } else {
      ActivityUtils.applyInsets(layout)
    }

    val dialog = Dialog(ContextThemeWrapper(context, themeResId), themeResId)
    dialog.setContentView(layout)
    // Back and outside touches do not close the dialog, so the cancel listener fires only on an
    // explicit cancel().
    dialog.setCancelable(false)

    val presentation =
      // The keyboard path needs the window token; every other option keeps its default (mask
      // 248).
      DialogPresentation(dialog, windowToken, isFirstTime, null, null, 248)

    // Events are split by source: KB for the keyboard, EC for easy config.
    val clickEvent =
      when (isFirstTime) {
        true -> AnalyticsEvent.DISABLE_GBOARD_CLICKED_KB
        false -> AnalyticsEvent.DISABLE_GBOARD_CLICKED_EC
      }
    val skipEvent =
      when (isFirstTime) {
        true -> AnalyticsEvent.DISABLE_GBOARD_SKIPPED_KB
        false -> AnalyticsEvent.DISABLE_GBOARD_SKIPPED_EC
      }

    ViewExtensions.setClickListener(binding.btnTurnOff) {
      AnalyticsLogger.logEvent(clickEvent)
      onDismissed(presentation)
      onTurnOffClicked()
    }
    ViewExtensions.setClickListener(binding.btnMaybeLater) {
      AnalyticsLogger.logEvent(skipEvent)
      onDismissed(presentation)
      onSkipClicked()
    }
    // A cancel reports the same skip event and callback as "Maybe later", but onDismissed is not
    // handed over.
    dialog.setOnCancelListener {
      AnalyticsLogger.logEvent(skipEvent)
      onSkipClicked()
    }

    // Listeners are wired before canShow so the caller gets a complete presentation. On false,
    // nothing is marked and the dialog stays unused.
    if (!canShow(presentation)) {
      return null
    }
    // The guide clip starts only after canShow accepts the presentation.
    FeatureTracker.playClip(featureTracker, FeatureTracker.Event.DISABLE_GBOARD)
    return presentation
  }
}
