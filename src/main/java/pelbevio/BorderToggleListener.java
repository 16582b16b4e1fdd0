/*
 * When the border switch changes, swaps the keyboard overlay image on the brightness screen
 * between the bordered and the borderless drawable. It also stores the choice in the shared
 * settings, so the choice lasts beyond this preview.
 */
package pelbevio;

import android.widget.CompoundButton;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.themes.custom.PhotoThemeBrightnessActivity;
import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.ThemeBrightnessBinding;

public final class BorderToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PhotoThemeBrightnessActivity activity;

    public BorderToggleListener(PhotoThemeBrightnessActivity photoThemeBrightnessActivity) {
        this.activity = photoThemeBrightnessActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ThemeBrightnessBinding themeBrightnessBinding = this.activity.binding;
        if (themeBrightnessBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The preview is updated before the setting is saved. A missing binding throws above,
        // before either of these steps runs.
        themeBrightnessBinding.keyboardOverlay.setImageResource(z ? R.drawable.photo_keyboard_overlay_bordered : R.drawable.photo_keyboard_overlay_borderless);
        SettingsStore.instance.setKeyBorderEnabled(z);
    }
}
