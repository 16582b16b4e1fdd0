package keyboard.listeners;

import android.view.Gravity;

import app.dialog.DialogManager;
import app.events.KeyboardService;
import app.ui3.FeatureTracker;
import kotlin.jvm.functions.Function0;
import gboard.GboardDialogHandle;
import gboard.GboardDialogHelper;
import gboard.GboardSettingsLauncher;
import gboard.GboardTurnOffTracker;
import photothemeupload.ResultCallback;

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
            new GboardDialogHandle(dialogManager),
            new ResultCallback(1, dialogManager),
            new GboardSettingsLauncher(0, service),
            new GboardTurnOffTracker(service))
        != null;
  }
}
