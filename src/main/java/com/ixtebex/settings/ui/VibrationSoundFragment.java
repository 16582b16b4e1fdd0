/*
 * Settings screen for sound and vibration that binds a two-switch layout and shows the current
 * sound level and vibration level as subtitles. The summaries are refreshed in onResume and again
 * whenever the view model reports a change to "sound_level" or "vibrate_level". The sound summary
 * shows the system-default text for a level of 50 and a percentage for any other value.
 */
package com.ixtebex.settings.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.SettingsSwitchBinding;

import com.clusterdev.hindikeyboard.R;

import com.ixtebex.settings.VibrationLevels;

import keyboard.listeners.DispatchConsumer;

import app.settings.BaseSettingsFragment;
import app.settings.VibrationSoundNavigationHandler;

import app.settings.SettingChangedEvent;

import kotlin.Unit;

public final class VibrationSoundFragment extends BaseSettingsFragment {

  public VibrationSoundFragment() {
    super(R.layout.fragment_vibration_sound);
  }

  /**
   * Valid only between onViewCreated and onDestroyView.
   */
  public SettingsSwitchBinding binding;

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Re-reading both levels on resume shows values changed on other screens or in dialogs.
    binding.secondSwitch.setSubTitle(
        VibrationLevels.formatLevel(requireContext(), getSettingsViewModel().getIntSetting("vibrate_level")));
    updateSoundSummary();
  }

  @Override
  public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    binding = SettingsSwitchBinding.bind(view);
    super.onViewCreated(view, savedInstanceState);

    binding.secondSwitch.setOnClickListener(new DispatchConsumer(2, this));

    binding.firstSwitch.setOnClickListener(new VibrationSoundNavigationHandler(this));

    getSettingsViewModel()
        .settingsChanges
        .observe(
            getViewLifecycleOwner(),
            new VibrationSoundObserver(change -> {
              // A new sound or vibration level refreshes the matching summary.
              String changed = ((SettingChangedEvent) change).settingName;
              // Change events for any other setting name fall through without doing anything.
              if ("sound_level".equals(changed)) {
                updateSoundSummary();
              } else if ("vibrate_level".equals(changed)) {
                binding.secondSwitch.setSubTitle(
                    VibrationLevels.formatLevel(requireContext(), getSettingsViewModel().getIntSetting("vibrate_level")));
              }
              // The callback is a Function1, so it must return Unit.
              return Unit.INSTANCE;
            }));
  }

  /**
   * Needs a live binding, so call it only while the view exists.
   */
  public final void updateSoundSummary() {

    binding.firstSwitch.setSubTitle(
        getSoundSummary(requireContext(), getSettingsViewModel().getIntSetting("sound_level")));
  }

  private String getSoundSummary(Context context, int objValue) {
    // A level of 50 is shown as the system default.
    if (objValue == 50) {
      return context.getString(R.string.system_default_sound_summary);
    } else {
      // Any other value is shown as a plain percentage, for example 75 becomes "75%".
      return objValue + "%";
    }
  }
}
