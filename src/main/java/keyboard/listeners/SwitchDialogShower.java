package keyboard.listeners;

import android.view.Gravity;

import app.common2.ActivityUtils;
import app.dialog.DialogManager;
import app.dialog.DialogPresentation;
import app.dialog.DialogType;
import app.events.KeyboardService;
import app.evnefen.EvneFenActivity;
import app.ui3.FeatureTracker;
import com.ixtebex.settings.SettingsStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import gboard.GboardDialogHelper;

import com.clusterdev.hindikeyboard.R;

/** Provides the action to show Gboard turn off dialog. */
public final class SwitchDialogShower implements Function0 {
  public final KeyboardService service;

  public SwitchDialogShower(KeyboardService service) {
    this.service = service;
  }

  @Override
  public final Object invoke() {
    KeyboardService service = this.service;
    DialogManager dialogManager = service.dialogManager;
    FeatureTracker featureTracker = service.featureTracker;
    return GboardDialogHelper.showGboardTurnOffDialog(
            service,
            featureTracker,
            true,
            service.mKeyboardSwitcher.getKeyboardView().getWindowToken(),
            R.style.KeyboardDialogTheme,
            Gravity.CENTER,
            // Shows the dialog through the dialog manager, replacing any other keyboard dialog.
            (Function1<DialogPresentation, Boolean>)
                presentation ->
                    dialogManager.replaceAndShow(DialogType.DisableGboardDialog, presentation, true)
                        != null,
            presentation -> {
              dialogManager.dismiss(DialogType.DisableGboardDialog);
              return Unit.INSTANCE;
            },
            // Turn off: remembered for GboardDialogHelper.clearGboardTurnOffFlag, then the input
            // method settings open at Gboard while the guide clip explains what to do there.
            () -> {
              SettingsStore.instance.cachePrefs.edit()
                  .putBoolean("disable_gboard_turn_off_clicked_from_kb", true)
                  .apply();
              FeatureTracker.playClip(featureTracker, FeatureTracker.Event.DISABLE_GBOARD_CLICKED);
              EvneFenActivity.openInputMethodSettings(
                  service, ActivityUtils.GBOARD_PACKAGE + "/com.android.inputmethod.latin.LatinIME", true);
              return Unit.INSTANCE;
            },
            // Maybe later: the guide clip started with the dialog stops.
            () -> {
              if (featureTracker != null) {
                featureTracker.stop();
              }
              return Unit.INSTANCE;
            })
        != null;
  }
}
