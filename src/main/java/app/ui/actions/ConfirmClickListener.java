/*
 * Handles clicks that dismiss or confirm: it picks an action from the `type` code given at
 * construction and casts `target` to the object that action needs. Type 0 collapses the sticker
 * suggestions panel, and type 1 shows a confirmation dialog for deleting a photo theme. Any other
 * type dismisses the sound level dialog without saving anything.
 */
package app.ui.actions;

import android.view.View;

import app.dialog.AlertDialogPresentation;
import app.themes.ThemeDeleter;
import app.themes.ThemePickerFragment;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.ui.SoundLevelDialog;
import com.ixtebex.stickers.suggestions.StickerSuggestionsPanel;
import com.ixtebex.stickers.suggestions.StickerSuggestionsView;

import kotlin.jvm.internal.Intrinsics;
/**
 * A caller must pass a target whose runtime type matches its type code, or the cast in onClick
 * throws ClassCastException.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ConfirmClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // The field is copied to a local that hides it for the rest of the method.
        Object target = this.target;
        switch (type) {
            case 0:
                StickerSuggestionsView tmp = (StickerSuggestionsView) target;
                StickerSuggestionsPanel panel = tmp.vm;
                if (panel != null) {
                    // Passes false to collapse, unlike the close path elsewhere, which hides with
                    // true.
                    panel.collapse(false);
                    return;
                } else {
                    // Reached only if the lateinit `vm` was never set; the helper throws, so the
                    // next line never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                    throw null;
                }
            case 1:
                ThemePickerFragment fragTmp = (ThemePickerFragment) target;

                // The dialog is built on the fragment's activity, so this branch needs the
                // fragment to be attached.
                AlertDialogPresentation presentation = AlertDialogPresentation.AlertDialogFactory.createForActivity(fragTmp.requireActivity());
                presentation.dialog2.setTitle("Delete Photo Theme");
                presentation.setMessage(presentation.themeContext.getResources().getString(R.string.delete_photo_theme_message));
                // Deleting happens only through ThemeDeleter, and only when the user presses this
                // button; building and showing the dialog deletes nothing.
                presentation.setButton("Delete", -1, new ThemeDeleter(fragTmp));
                // The cancel button gets no listener.
                presentation.setButton("Cancel", -2, null);
                presentation.show();
                return;
            default:
                // Any type other than 0 and 1 ends up here.
                SoundLevelDialog dialog = (SoundLevelDialog) target;
                dialog.dismiss();
        }
    }
}
