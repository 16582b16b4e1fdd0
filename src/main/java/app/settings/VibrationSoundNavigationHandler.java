/*
 * One-argument callback that opens the sound level dialog from the vibration and sound screen. It
 * goes through the shared navigation helper using the captured fragment's nav controller.
 */
package app.settings;

import androidx.annotation.NonNull;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.ui.VibrationSoundFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VibrationSoundNavigationHandler implements Function1 {
  @NonNull public final VibrationSoundFragment fragment;

  public VibrationSoundNavigationHandler(@NonNull VibrationSoundFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object view) {
    // The vibration and sound screen is given as the origin destination with no arguments, and the
    // invoke argument is not used.
    SettingsNavigationHelper.navigateIfCurrent(
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment),
        /* fromDestinationId= */ R.id.vibrationSoundFragment,
        /* actionId= */ R.id.action_vibrationSoundFragment_to_soundLevelDialog,
        /* args= */ null);
    return Unit.INSTANCE;
  }
}
