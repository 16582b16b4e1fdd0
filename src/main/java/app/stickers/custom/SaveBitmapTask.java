package app.stickers.custom;

import android.graphics.Bitmap;

import java.io.File;

import kotlin.jvm.functions.Function0;

/** Writes a cropped sticker bitmap to file and then runs onSaved; SaveStickerTask does the work. */
public final class SaveBitmapTask implements Runnable {
    public final Bitmap bitmap;
    public final File file;
    public final Function0 onSaved;

    public SaveBitmapTask(Bitmap bitmap, File file, Function0 onSaved) {
        this.bitmap = bitmap;
        this.file = file;
        this.onSaved = onSaved;
    }

    @Override
    public void run() {
        new SaveStickerTask(bitmap, file, onSaved).run();
    }
}
