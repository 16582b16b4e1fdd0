package app.stickers;

import android.content.Context;

import java.io.File;

/** Folders under the app's files directory that hold the user's own sticker files. */
public final class StickerFiles {

    /** Folder name of the text stickers, as in the "text_stickers" group of the size report. */
    public static final String TEXT_STICKER_FOLDER = "text_stickers";

    private StickerFiles() {
    }

    /** The folder of the text stickers the user made; it may not exist yet. */
    public static File textStickerDir(Context context) {
        return new File(context.getFilesDir(), TEXT_STICKER_FOLDER);
    }
}
