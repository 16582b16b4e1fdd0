/*
 * One Function1 class used for three callbacks, where the constructor's type decides how target
 * and the invoke argument are cast. Type 0 shows an auto-switch report dialog from a builder the
 * caller prepared, type 1 places a list of Placeables in a layout, and any other value opens the
 * vibration level dialog from the settings fragment. Every branch returns Unit.INSTANCE.
 */
package keyboard.listeners;

import androidx.compose.ui.layout.Placeable;

import analytics.AnalyticsLogger;
import app.dialog.DialogManager;
import app.dialog.DialogType;
import app.eventname.AnalyticsEvent;
import app.events.KeyboardService;
import app.settings.SettingsNavigationHelper;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.ui.VibrationSoundFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/** Dispatched Consumer. */
public final class DispatchConsumer implements Function1 {
  public final int type;
  public final java.lang.Object target;

  public DispatchConsumer(int type, java.lang.Object target) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final Object invoke(Object arg) {
    switch (type) {
      case 0:
        {
          KeyboardService service = (KeyboardService) target;
          // The argument is the AlertDialog builder that
          // KeyboardSwitchBugDetector.showSwitchReportIfNeeded fills and passes to its showDialog
          // callback; the dialog is given the keyboard view's window token.
          androidx.appcompat.app.AlertDialog.Builder builder = (androidx.appcompat.app.AlertDialog.Builder) arg;
          DialogManager dialogManager = service.dialogManager;
          DialogManager.showDialog(dialogManager, DialogType.KeyboardAutoSwitchReportDialog, builder,
              service.mKeyboardSwitcher.getKeyboardView().getWindowToken(), 0, 56);
          AnalyticsLogger.logEvent(AnalyticsEvent.KB_SWITCH_DIALOG_SHOWN_KB);
          return Unit.INSTANCE;
        }
      case 1:
        {
          ArrayList arrayList = (ArrayList) target;
          Placeable.PlacementScope placement = (Placeable.PlacementScope) arg;
          int size = arrayList.size();
          for (int i = 0; i < size; i++) {
            // Each child is placed at (0, 0) with z-index 0, so they all overlap at the start
            // corner; placeRelative mirrors the x position in right-to-left layouts.
            placement.placeRelative((Placeable) arrayList.get(i), 0, 0, 0.0F);
          }
          return Unit.INSTANCE;
        }
      default:
        {
          VibrationSoundFragment vibrationSoundFragment = (VibrationSoundFragment) target;
          SettingsNavigationHelper.navigateIfCurrent(
              androidx.navigation.fragment.NavHostFragment.findNavController(vibrationSoundFragment), R.id.vibrationSoundFragment,
              R.id.action_vibrationSoundFragment_to_vibrationLevelDialog, null);
          AnalyticsLogger.logEvent(AnalyticsEvent.VIBRATION_LEVEL_CLICKED);
          return Unit.INSTANCE;
        }
    }
  }
}
