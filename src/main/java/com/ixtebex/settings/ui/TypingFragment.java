/*
 * Settings screen for typing options that binds the fragment_typing layout, attaches click
 * handlers to its rows and fills titles and subtitles from string resources and remote config
 * flags. Most texts are formatted once, when the view is created. After that, one observer on the
 * view model's settingsChanges stream, scoped to the view lifecycle, reacts to later changes
 * through a LongPressTimeoutHandler.
 */
package com.ixtebex.settings.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bindings.TypingBinding;

import com.clusterdev.hindikeyboard.R;

import app.beltezo.InputMethodSelectionAction;

import app.remoteconfig.AppConfig;

import app.settings.BaseSettingsFragment;
import app.settings.LongPressTimeoutHandler;
import app.settings.SettingsLayoutsHandler;
import app.settings.TypingNavigationHandler;

import kotlin.text.StringsKt;

public final class TypingFragment extends BaseSettingsFragment {
  /**
   * Holds a value only between onViewCreated and onDestroyView; outside that window it is null.
   */
  public TypingBinding binding;

  public TypingFragment() {
    super(R.layout.fragment_typing);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
    binding = null;
  }

  @Override
  public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    binding = TypingBinding.bind(view);
    super.onViewCreated(view, savedInstanceState);
    binding.sivPersonalDictionary.setOnClickListener(new InputMethodSelectionAction(1, this));
    binding.sivLayouts.setOnClickListener(new SettingsLayoutsHandler(0, this));
    // Each of these subtitles inserts the language name resource into its own format string.
    binding.sivPersonalDictionary.setSubTitle(
        getString(R.string.native_personal_dictionary_summary, getString(R.string.language_name)));
    binding.sivLayouts.setSubTitle(
        getString(R.string.layouts_summary, getString(R.string.language_name)));
    binding.sivSpellCorrection.setSubTitle(
        getString(R.string.spell_correction_summary, getString(R.string.language_name)));
    String language = getString(R.string.language_name);
    // StringsKt.capitalize upper-cases only the first character, so "abc" becomes "Abc".
    binding.sivAutocomplete.setTitle(
        getString(R.string.native_prediction_title, StringsKt.capitalize(language)));
    // The remote config flag chooses which of two title resources the next-word row shows.
    binding.sivNextWordSuggestions.setTitle(
        AppConfig.getBoolean("native_next_word_enabled")
            ? getString(R.string.next_word_suggestions)
            : getString(R.string.next_word_suggestions_english));
    String language2 = getString(R.string.language_name);
    binding.sivAutocomplete.setConfirmationDialogMessage(
        getString(
            R.string.autocomplete_confirmation_dialog_message,
            StringsKt.capitalize(language2)));
    // Only when the "offline_t13n" flag is off is the autocomplete confirmation turned off
    // explicitly; otherwise the row keeps its own setting.
    if (!AppConfig.getBoolean("offline_t13n")) {
      binding.sivAutocomplete.setRequireConfirmationFor(Boolean.FALSE);
    }
    binding.sivLongPressDelay.setOnClickListener(new TypingNavigationHandler(0, this));
    // Shows the current long-press timeout value through a millisecond format string, read once
    // here.
    binding.sivLongPressDelay.setSubTitle(
        requireContext().getString(
                R.string.format_millisecond_value, getSettingsViewModel().getIntSetting("longpress_timeout")));
    observerSettingChanges();
  }

  private void observerSettingChanges() {
    getSettingsViewModel()
        .settingsChanges
        .observe(
            getViewLifecycleOwner(),
            new TypingFragmentObserver(new LongPressTimeoutHandler(0, this)));
  }
}
