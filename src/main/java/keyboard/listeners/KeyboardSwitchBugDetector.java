/*
 * Keeps persisted counters of how often the system switched input methods by itself, and decides
 * on input start whether to show a dialog about it. markSwitchedAway sets a marker before a
 * deliberate switch; recordBugDetected clears it and counts one occurrence; recordDialogShown
 * stores how many dialogs were shown and at which occurrence count. showSwitchReportIfNeeded reads
 * those counters and either asks the caller to show the dialog about turning off another keyboard
 * or builds a report dialog handed to the caller's showDialog callback. onStartInput runs that
 * check only while enabled is true, and logs when the keyboard opens in the feedback app's
 * describe-the-issue field.
 */
package keyboard.listeners;

import android.content.Context;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import analytics.AnalyticsLogger;
import app.eventname.AnalyticsEvent;
import app.events.KeyboardService;
import app.remoteconfig.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.SettingsStore;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import keyboards.KnownKeyboard;
import kotlin.text.StringsKt;
import app.common2.Manufacturer;
import app.common2.ViewExtensions;
import androidx.viewbinding.ViewBindings;

import java.util.Set;

/**
 * Tracks the keyboard switch bug on Xiaomi devices running Android 15 and shows the related
 * dialogs.
 */
public final class KeyboardSwitchBugDetector {
  public static final java.util.Set<KnownKeyboard>
      competingKeyboards =
          SetsKt.setOf(
              new KnownKeyboard[] {
                KnownKeyboard.GBOARD,
                KnownKeyboard.SWIFTKEY,
                KnownKeyboard.FACEMOJI,
                KnownKeyboard.EMOJI_FONT_KEYBOARD
              });

  public static final Set<String> paymentApps =
      SetsKt.setOf(
          new String[] {
            "com.phonepe.app",
            "com.google.android.apps.nbu.paisa.user",
            "com.google.android.apps.nbu.paisa.merchant",
            "com.mobikwik_new",
            "in.org.npci.upiapp",
            "net.one97.paytm",
            "com.samsung.android.spay",
            "com.hdfcbank.payzapp",
            "com.freecharge.android",
            "money.super.payments",
            "com.postpe.app"
          });

  /**
   * Starts true so the check runs on the first onStartInput of the process; onStartInput clears
   * it, so later starts skip the check until it is set to true again.
   */
  public static boolean enabled = true;
  public static boolean pendingRedirect;
  public static boolean dialogPending;
  /**
   * Set by FeedbackClickListener once the feedback screen opens; read and cleared by onStartInput
   * to choose which analytics event to log.
   */
  public static boolean feedbackLaunched;

  public static final void onStartInput(KeyboardService imeService) {
    if (enabled) {
      // The three callbacks show the other-keyboard dialog, dismiss the report dialog
      // (DispatchAction type 0), and show a given builder through the dialog manager
      // (DispatchConsumer type 0).
      showSwitchReportIfNeeded(
          imeService,
          new SwitchDialogShower(imeService),
          new DispatchAction(0, imeService),
          new DispatchConsumer(0, imeService));
    }

    EditorInfo ei = imeService.getCurrentInputEditorInfo();
    // Only fields in the bug-report app whose hint starts with this text, ignoring case, are
    // logged; the event differs by whether this keyboard's report dialog launched that screen.
    if (ei != null && Intrinsics.areEqual(ei.packageName, "com.miui.bugreport")) {
      CharSequence hintText = ei.hintText;
      if (hintText != null
          && StringsKt.startsWith(hintText, "Describe the issue you've encountered", true)) {
        AnalyticsLogger.logEvent(
            feedbackLaunched
                ? AnalyticsEvent.KB_SWITCH_DIALOG_MIUI_FEEDBACK_KB_OPEN
                : AnalyticsEvent.MIUI_FEEDBACK_KB_OPEN);
      }
    }

    // Both flags are cleared on every input start, whether or not the check or the logging ran, so
    // feedbackLaunched affects at most the next start after it was set.
    feedbackLaunched = false;
    enabled = false;
  }

  public static boolean autoDialogEnabled = true;

  /**
   * Called right before switching to another input method. If this keyboard is started again
   * while the marker is still set, the system switched back on its own (see recordBugDetected).
   */
  public static void markSwitchedAway() {
    SettingsStore.instance.cachePrefs
        .edit()
        .putBoolean("keyboard_switch_bug_switched_marker", true)
        .apply();
  }

  public static void recordBugDetected() {
    SettingsStore prefs = SettingsStore.instance;

    // The marker is cleared in the same edit that increments the count, so one apply() writes
    // both; a missing count reads as 0, so the first detection stores 1.
    prefs.cachePrefs
        .edit()
        .putBoolean("keyboard_switch_bug_switched_marker", false)
        .putInt(
            "keyboard_switch_bug_occurred_count",
            prefs.cachePrefs.getInt("keyboard_switch_bug_occurred_count", 0) + 1)
        .apply();
    AnalyticsLogger.logEvent(AnalyticsEvent.KB_SWITCH_BUG_DETECTED);
  }

  public static void recordDialogShown() {
    SettingsStore prefs = SettingsStore.instance;
    // The occurrence count read here is stored as last-shown-at, which lets
    // showSwitchReportIfNeeded skip another dialog until at least one more occurrence is recorded.
    int bugOccurredCount = prefs.cachePrefs.getInt("keyboard_switch_bug_occurred_count", 0);

    prefs
        .cachePrefs
        .edit()
        .putInt(
            "keyboard_switch_bug_dialog_shown_count",
            prefs.cachePrefs.getInt("keyboard_switch_bug_dialog_shown_count", 0) + 1)
        .putInt("keyboard_switch_bug_dialog_last_shown_at_times", bugOccurredCount)
        .apply();
  }

  /**
   * Shows a dialog about the keyboard switch bug if it has occurred often enough since the last
   * dialog.
   */
  public static boolean showSwitchReportIfNeeded(
      Context context, Function0 showGboardDialog, Function0 dismissAction, Function1 showDialog) {
    // Only the one manufacturer tested here, on API level 35 or higher, goes on; everywhere else
    // nothing is shown and false is returned.
    if (Manufacturer.Companion.getCurrent() != Manufacturer.XIAOMI || Build.VERSION.SDK_INT < 35) {
      return false;
    }

    SettingsStore prefs = SettingsStore.instance;
    // Once the stored shown count reaches 2, no further dialog of either kind is shown.
    if (prefs.cachePrefs.getInt("keyboard_switch_bug_dialog_shown_count", 0) >= 2) {
      return false;
    }

    int bugOccurredCount = prefs.cachePrefs.getInt("keyboard_switch_bug_occurred_count", 0);
    // Example: counts of 0 or 1 never show anything. With 3 occurrences and a dialog last shown at
    // 3 nothing shows; the next detection raises the count to 4, which differs, so a dialog may
    // show and store 4. The -1 default keeps this check from blocking the first dialog.
    if (bugOccurredCount < 2
        || bugOccurredCount == prefs.cachePrefs.getInt("keyboard_switch_bug_dialog_last_shown_at_times", -1)) {
      return false;
    }

    if (AppConfig.getBoolean("xiaomi_disable_gboard_instruction")) {
      // Ask the user to disable Gboard
      if ((Boolean) showGboardDialog.invoke()) {
        recordDialogShown();
        AnalyticsLogger.logEvent(AnalyticsEvent.DISABLE_GBOARD_DIALOG_SHOWN_KB);
        return true;
      } else {
        return false;
      }
    }

    if (!AppConfig.getBoolean("show_xiaomi_android_15_keyboard_switch_report_dialog")) {
      return false;
    }

    // Counters are updated before the layout is built and before showDialog runs.
    recordDialogShown();

    androidx.appcompat.app.AlertDialog.Builder builder =
        new androidx.appcompat.app.AlertDialog.Builder(
            new ContextThemeWrapper(context, R.style.KeyboardDialogTheme));
    View view =
        LayoutInflater.from(context).inflate(R.layout.keyboard_auto_switch_report_dialog, null, false);
    // ID of the view being looked up, reported if that view is missing
    int missingId = R.id.btnDismiss;
    Button btnDismiss = (Button) ViewBindings.findChildViewById(view, R.id.btnDismiss);
    // Each lookup that succeeds moves missingId on to the next required view, so when the chain
    // stops, missingId names the first view that was not found.
    if (btnDismiss != null) {
      missingId = R.id.btnReport;
      Button btnReport = (Button) ViewBindings.findChildViewById(view, R.id.btnReport);
      if (btnReport != null) {
        missingId = R.id.description;
        TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
        if (description != null) {
          View root = (FrameLayout) view;
          TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
          if (title != null) {
            // A tap on the root view runs the dismiss action, as do the dismiss button and, after
            // it tries the feedback screen, the report button.
            root.setOnClickListener(new ActionClickListener(dismissAction));

            title.setText(
                context.getString(
                    R.string.keyboard_auto_switch_report_dialog_title,
                    context.getString(R.string.app_name)));
            description.setText(
                context.getString(
                    R.string.keyboard_auto_switch_report_dialog_desc, context.getString(R.string.app_name)));
            ViewExtensions.setClickListener(btnDismiss, new DispatchClickListener(0, dismissAction));
            ViewExtensions.setClickListener(btnReport, new FeedbackClickListener(context, dismissAction));
            builder.setView(root);

            // The caller's callback decides how the builder is shown; true is returned once the
            // builder is handed over, whatever the callback does with it.
            showDialog.invoke((Object) builder);
            return true;
          }
          missingId = R.id.title;
        }
      }
    }
    // Reached only when a required view is absent; the message carries the resource name of
    // missingId.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }
}
