package media;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.util.Size;
import android.widget.ImageView;

import app.common2.BackgroundExecutor;
import app.common2.MainThreadUtils;

import java.io.InputStream;

import kotlin.jvm.functions.Function0;

import model.StatusEntry;

import timber.log.Timber;

/**
 * Loads the picture of a WhatsApp status into an ImageView: the image itself, or a frame of a
 * video. Decoding runs on the background runner; the result is set on the main thread, and only
 * if the view still shows the same status (recycled list cells are tagged with their status).
 */
public final class StatusPictureLoader {
    /** Longest side of a decoded picture when the view has not been measured yet. */
    private static final int DEFAULT_SIZE_PX = 1080;

    private StatusPictureLoader() {
    }

    /**
     * Starts loading; onLoaded runs on the main thread after the picture is set, onFailed when it
     * could not be read. Neither runs if the view was given another status in the meantime.
     */
    public static void loadStatusPicture(StatusEntry status, Context context, ImageView target,
            Function0 onLoaded, Function0 onFailed) {
        target.setTag(status);
        target.setImageDrawable(null);
        int width = target.getWidth() > 0 ? target.getWidth() : DEFAULT_SIZE_PX;
        int height = target.getHeight() > 0 ? target.getHeight() : DEFAULT_SIZE_PX;
        Context appContext = context.getApplicationContext();
        BackgroundExecutor.backgroundRunner.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = status.isVideo
                        ? decodeVideoFrame(appContext, status.getUri(), width, height)
                        : decodeImage(appContext.getContentResolver(), status.getUri(), width, height);
            } catch (Exception e) {
                Timber.e(e, "Cannot load status picture %s", status.getSource());
            }
            Bitmap result = bitmap;
            MainThreadUtils.runOnMainThread(() -> {
                if (target.getTag() != status) {
                    return;
                }
                if (result != null) {
                    target.setImageBitmap(result);
                    onLoaded.invoke();
                } else {
                    onFailed.invoke();
                }
            });
        });
    }

    /**
     * Drops the picture of a recycled view. A load still running for it finds the tag changed and
     * leaves the view alone.
     */
    public static void clear(ImageView target) {
        target.setTag(null);
        target.setImageDrawable(null);
    }

    /** Decodes an image, subsampled by a power of two so it is not much larger than the view. */
    private static Bitmap decodeImage(ContentResolver resolver, Uri uri, int width, int height)
            throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream input = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(input, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int factor = Math.min(bounds.outWidth / width, bounds.outHeight / height);
        options.inSampleSize = Math.max(1, Integer.highestOneBit(Math.max(factor, 1)));
        try (InputStream input = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(input, null, options);
        }
    }

    /** A frame of the video: the system thumbnail on API 29+, else the first frame. */
    private static Bitmap decodeVideoFrame(Context context, Uri uri, int width, int height)
            throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return context.getContentResolver().loadThumbnail(uri, new Size(width, height), null);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            return retriever.getFrameAtTime();
        } finally {
            retriever.release();
        }
    }
}
