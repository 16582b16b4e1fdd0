/*
 * Saves the switch's new checked state as the key border setting, then calls the fragment's
 * onThemeOptionChanged.
 */
package app.themes;

import android.widget.CompoundButton;

import com.ixtebex.settings.SettingsStore;

public final class ThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ThemePickerFragment fragment;

    public ThemeSwitchListener(ThemePickerFragment themePickerFragment) {
        this.fragment = themePickerFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The setting is written first, so anything onThemeOptionChanged reads from SettingsStore
        // already has the new value.
        SettingsStore.instance.setKeyBorderEnabled(z);
        this.fragment.onThemeOptionChanged();
    }
}
