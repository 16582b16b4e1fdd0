/*
 * Settings screen for emoji, number-row and symbol switches. Once the view exists, it checks that
 * the root list and each expected switch are present. It then binds the two single-tap native
 * switches and fills in their titles and subtitles. A missing view stops setup with an exception,
 * and the binding exists only between view creation and view destruction.
 */
package com.ixtebex.settings.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import app.ui.binding.EmojisNumbersSymbolsBinding;

import com.clusterdev.hindikeyboard.R;

import app.settings.BaseSettingsFragment;


import androidx.viewbinding.ViewBindings;

public final class EmojisNumbersSymbolsFragment extends BaseSettingsFragment {
  /**
   * Set in onViewCreated and cleared in onDestroyView, so it is null whenever the fragment has no
   * view; read it only while the view is alive.
   */
  public EmojisNumbersSymbolsBinding binding;

  public EmojisNumbersSymbolsFragment() {
    super(R.layout.fragment_emojis_numbers_symbols);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Drops references to the destroyed views so the fragment does not hold them after its view is
    // gone.
    binding = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    NestedScrollView rootView = (NestedScrollView) view;
    // missingId is updated before each lookup, so the exception thrown at the end names the first
    // view that was absent.
    int missingId = R.id.settingsItemsRoot;
    if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.settingsItemsRoot) != null) {
      missingId = R.id.sivVelreNix;
      if ((SettingsSwitchItemView) ViewBindings.findChildViewById(view, R.id.sivVelreNix) != null) {
        missingId = R.id.sivEmojiSuggestions;
        if ((SettingsSwitchItemView) ViewBindings.findChildViewById(view, R.id.sivEmojiSuggestions)
            != null) {
          missingId = R.id.sivLongPressForSymbols;
          if ((SettingsSwitchItemView) ViewBindings.findChildViewById(view, R.id.sivLongPressForSymbols)
              != null) {
            missingId = R.id.sivNumberRow;
            if ((SettingsSwitchItemView) ViewBindings.findChildViewById(view, R.id.sivNumberRow)
                != null) {
              missingId = R.id.sivSingleTapNativeFullstop;
              SettingsSwitchItemView fullstopSwitch =
                  (SettingsSwitchItemView)
                      ViewBindings.findChildViewById(view, R.id.sivSingleTapNativeFullstop);
              if (fullstopSwitch != null) {
                missingId = R.id.sivSingleTapNativeNumbers;
                SettingsSwitchItemView numbersSwitch =
                    (SettingsSwitchItemView)
                        ViewBindings.findChildViewById(view, R.id.sivSingleTapNativeNumbers);
                if (numbersSwitch != null) {
                  // Only the two single-tap switches are kept; the other checked views must exist
                  // but are not stored.
                  binding = new EmojisNumbersSymbolsBinding(rootView, fullstopSwitch, numbersSwitch);
                  // The base setup runs first, then the titles are built from format strings
                  // filled with the native full-stop name and the language name.
                  super.onViewCreated(view, savedInstanceState);
                  ((SettingsSwitchItemView) binding.fullstopSwitch).setTitle(
                      getString(
                          R.string.single_tap_native_fullstop_title_format,
                          getString(R.string.native_fullstop_name)));
                  ((SettingsSwitchItemView) binding.fullstopSwitch).setSubTitle(
                      getString(
                          R.string.single_tap_native_fullstop_desc_format,
                          getString(R.string.native_fullstop_name),
                          getString(R.string.language_name)));
                  ((SettingsSwitchItemView) binding.numbersSwitch).setTitle(
                      getString(
                          R.string.single_tap_native_numbers_title_format,
                          getString(R.string.language_name)));
                  ((SettingsSwitchItemView) binding.numbersSwitch).setSubTitle(
                      getString(
                          R.string.single_tap_native_numbers_desc_format,
                          getString(R.string.language_name)));
                  // Returning here skips the exception, which is reached only when some lookup
                  // returned null.
                  return;
                }
              }
            }
          }
        }
      }
    }
    // A missing view throws NullPointerException naming the view's resource.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }
}
