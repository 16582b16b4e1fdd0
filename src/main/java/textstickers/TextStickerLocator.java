package textstickers;

import android.content.Context;

import app.stickers.StickerFiles;

import java.io.File;

/** Where the text stickers the user made are stored. */
public final class TextStickerLocator {
    private TextStickerLocator() {
    }

    /** The text sticker folder ({@link StickerFiles#textStickerDir}); it may not exist yet. */
    public static File getDir(Context context) {
        return StickerFiles.textStickerDir(context);
    }
}
