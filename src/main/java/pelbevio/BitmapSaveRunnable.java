/*
 * Runs off the main thread and writes each bitmap/file pair to disk as a JPEG. When every pair is
 * written, it posts OpenBrightnessRunnable to the main handler, so the crop activity moves on only
 * after the files exist. A failure on any pair stops the loop, rethrows the exception and skips
 * that post.
 */
package pelbevio;

import android.graphics.Bitmap;
import com.ixtebex.themes.custom.PhotoThemeCropActivity;
import common.BitmapFilePair;
import java.io.File;
import java.io.FileOutputStream;
import app.common2.MainThreadUtils;

public final class BitmapSaveRunnable implements Runnable {
    public final BitmapFilePair[] pairs;
    public final PhotoThemeCropActivity activity;

    public BitmapSaveRunnable(BitmapFilePair[] bitmapFilePairArr, PhotoThemeCropActivity photoThemeCropActivity) {
        this.pairs = bitmapFilePairArr;
        this.activity = photoThemeCropActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            for (BitmapFilePair bitmapFilePair : this.pairs) {
                Bitmap bitmap = (Bitmap) bitmapFilePair.x;
                File file = (File) bitmapFilePair.y;
                // The stream is closed even when compress or flush throws; pairs after a failing
                // one are not written.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    // JPEG quality 80 on the 0–100 scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                    fileOutputStream.flush();
                }
            }
            MainThreadUtils.mainHandler.post(new OpenBrightnessRunnable(this.activity));
        } catch (Throwable th) {
            // The exception is rethrown as it is, so a FileNotFoundException from opening a file
            // keeps its own type and is not wrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
