package app.stickers.custom;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.common2.MainThreadUtils;
import kotlin.jvm.functions.Function0;
import logging.ErrorLogger;
import app.module.AppModule;

/**
 * Writes a custom sticker bitmap to its file as a PNG off the main thread, then runs onSaved on
 * the main thread. A failed write is logged; onSaved still runs so the screen leaves its loading
 * state.
 */
public final class SaveStickerTask implements Runnable {
    public final Bitmap bitmap;
    public final File file;
    public final Function0 onSaved;

    public SaveStickerTask(Bitmap bitmap, File file, Function0 onSaved) {
        this.bitmap = bitmap;
        this.file = file;
        this.onSaved = onSaved;
    }

    @Override
    public void run() {
        try (FileOutputStream output = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        } catch (IOException e) {
            AppModule.getFirebaseCrashlytics().logException(e);
        }
        MainThreadUtils.mainHandler.post(onSaved::invoke);
    }
}
