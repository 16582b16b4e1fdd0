/*
 * Handles taps on the import screen's main button and uses the button's current text as its mode.
 * When the text matches the localized OK string, the activity closes; otherwise the entered data
 * is validated and the import starts.
 */
package app.stickers.importui;

import android.view.View;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.stickers.types.importedstickers.ImportStickerActivity;

import app.ui.binding.ActivityImportStickerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ImportStickerButtonClickListener implements View.OnClickListener {

    public final ImportStickerActivity activity;

    public ImportStickerButtonClickListener(ImportStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityImportStickerBinding binding = this.activity.binding;
        // A null binding throws Kotlin's uninitialized-property exception, so the throw null after
        // it is never reached.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (Intrinsics.areEqual(binding.btnOkay.getText(), this.activity.getString(R.string.ok))) {
            this.activity.finish();
        } else {
            this.activity.validateAndStartImport();
        }
    }
}
