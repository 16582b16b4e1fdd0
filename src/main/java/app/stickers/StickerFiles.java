package app.stickers;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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

    /** Keeps a drawn text sticker in the text sticker folder as a WebP named by the time; null if it can't be written. */
    public static File saveBitmap(Context context, Bitmap bitmap) {
        File folder = textStickerDir(context);
        File file = new File(folder, System.currentTimeMillis() + ".webp");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, out);
        } catch (IOException e) {
            return null;
        }
        return file;
    }
}
