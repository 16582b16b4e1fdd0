/*
 * Turns a click into one of four actions, picked by the `kind` code given when the listener is
 * built, with `target` as the object the action works on. The code closes the sticker suggestions
 * panel, hides the hint on the custom sticker preview, opens the crop screen for the current photo
 * theme, or saves the sound level from a slider dialog. Each branch casts `target` to the type it
 * expects, so the caller must pair each code with a matching object or the cast throws
 * ClassCastException.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import app.settings.SettingsViewModel;
import app.themes.ThemePickerFragment;
import app.ui.binding.CustomStickerPreviewBinding;
import app.ui.binding.SoundLevelDialogBinding;

import com.ixtebex.settings.SettingsStore;
import com.ixtebex.settings.ui.SoundLevelDialog;
import com.ixtebex.stickers.suggestions.StickerSuggestionsPanel;
import com.ixtebex.stickers.suggestions.StickerSuggestionsView;
import com.ixtebex.stickers.types.customsticker.preview.CustomStickerPreviewActivity;
import com.ixtebex.themes.PhotoTheme;
import com.ixtebex.themes.Theme;
import com.ixtebex.themes.custom.PhotoThemeCropActivity;

import kotlin.jvm.internal.Intrinsics;
/**
 * One listener class serves several screens; the pair (kind, target) fixed at construction decides
 * both the behaviour and the cast type.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final Object target;
    /**
     * Codes 0, 1 and 2 have their own branches; any other value, including negatives, falls to the
     * sound level dialog branch.
     */
    public final int kind;

    public ClickActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Each case returns, so no branch falls through into the next one.
        switch (kind) {
            case 0:
                StickerSuggestionsView tmp = (StickerSuggestionsView) target;
                StickerSuggestionsPanel panel = tmp.vm;
                // A null `vm` means the lateinit property was never set; the Kotlin helper throws
                // UninitializedPropertyAccessException, so the `throw null` after it never runs.
                if (panel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                    throw null;
                }
                // The last suggestion from the sticker settings is saved as the pending query
                // before the panel is hidden.
                panel.pendingQuery = panel.preferenceStore.stickerSettings.lastSuggestion.get();
                panel.hide(true);

                // After hiding, the shared suggestions state is told the panel was closed, with
                // true as its argument.
                panel.stickerSuggestionsState.markClosed(true);
                return;
            case 1:
                CustomStickerPreviewActivity tmp1 = (CustomStickerPreviewActivity) target;
                {
                    CustomStickerPreviewBinding customStickerPreviewBinding = tmp1.binding;
                    if (customStickerPreviewBinding != null) {
                        // Only the hint container is hidden; the rest of the binding stays as it
                        // is.
                        customStickerPreviewBinding.hintLayout.container.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                tmp1.updateToolbarVisibility(0);
                return;
            // Does nothing unless the current theme is a PhotoTheme; any other theme, or null,
            // leaves photoTheme null and the branch returns.
            case 2:
                ThemePickerFragment fragment = (ThemePickerFragment) target;
                SettingsStore settings = SettingsStore.instance;
                Theme currentTheme = settings.getCurrentTheme();
                PhotoTheme photoTheme;
                if (currentTheme instanceof PhotoTheme) {
                    photoTheme = (PhotoTheme) currentTheme;
                } else {
                    photoTheme = null;
                }

                if (photoTheme != null) {
                    Intent intent = new Intent(fragment.requireContext(), PhotoThemeCropActivity.class);
                    intent.putExtra("extra_theme_id", photoTheme.id);
                    // Request code 2 is what the fragment must match when the crop screen returns
                    // a result.
                    fragment.startActivityForResult(intent, 2);
                }
                return;
            default:
                SoundLevelDialog soundLevelDialogTmp = (SoundLevelDialog) target;
                SettingsViewModel viewModel = soundLevelDialogTmp.getViewModel();
                SoundLevelDialogBinding binding = soundLevelDialogTmp.binding;
                // getClass() here is only a null check on the binding and throws
                // NullPointerException if it is null.
                binding.getClass();
                // The slider value is saved first. For example, a slider at 70 stores sound_level
                // 70 and the dialog closes.
                viewModel.setSetting("sound_level", binding.seekBar.getProgress());

                // The binding is read from the field again and null-checked again before the
                // second progress check.
                binding = soundLevelDialogTmp.binding;
                binding.getClass();
                // A slider at 0 turns sound off and stores level 50 in place of 0, so turning
                // sound back on later starts from 50.
                if (binding.seekBar.getProgress() == 0) {
                    soundLevelDialogTmp.getViewModel().setSetting("sound", false);
                    soundLevelDialogTmp.getViewModel().setSetting("sound_level", 50);
                }
                // Call dismiss after changing the app settings.
                soundLevelDialogTmp.dismiss();
                return;
        }
    }
}
