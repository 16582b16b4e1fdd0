package app.stickers.preview;

import com.ixtebex.stickers.types.customsticker.preview.CustomStickerPreviewActivity;

import java.io.File;

/**
 * Pairs a preview activity with a file. Holds references only and has no behavior.
 */
public final class PendingStickerFile {

    public final CustomStickerPreviewActivity activity;
    public final File file;

    public PendingStickerFile(CustomStickerPreviewActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }
}
