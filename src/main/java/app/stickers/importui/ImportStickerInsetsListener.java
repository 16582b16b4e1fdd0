package app.stickers.importui;

import app.insets.InsetsCallback;
import app.ui.binding.ActivityImportStickerBinding;

import com.ixtebex.stickers.types.importedstickers.ImportStickerActivity;

/** Keeps the sticker import sheet clear of the system bars and the keyboard. */
public final class ImportStickerInsetsListener implements InsetsCallback {
    public final ImportStickerActivity activity;

    public ImportStickerInsetsListener(ImportStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInsets(int left, int top, int right, int bottom) {
        ActivityImportStickerBinding binding = activity.binding;
        binding.root.setPadding(left, top, right, 0);
        // The space below the sheet grows with the keyboard, so the sample field stays visible.
        binding.bottomSpace.getLayoutParams().height = bottom;
        binding.bottomSpace.requestLayout();
    }
}
