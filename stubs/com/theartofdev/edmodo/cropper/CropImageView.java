// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper), which the
// Maven registry does not serve. Only the members the app calls: an ImageView (fit-center) that
// keeps a crop rectangle over its bitmap (the whole bitmap by default), draws it as an overlay that
// can be moved (drag inside) and resized (drag a corner) when shown, and crops the bitmap for real.
// setImageUriAsync decodes off the main thread, applying EXIF rotation and sampling large images
// down; crop rectangles in and out are in the source image's full-resolution pixels.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps one crop rectangle in the shown bitmap's pixels and converts it to and from
 * full-resolution source coordinates using the stored sample size and EXIF rotation. Drags change
 * the rectangle, and onDraw dims everything outside it. Each setImageBitmap or setImageUriAsync
 * call raises loadGeneration, so a slower decode that finishes later is dropped. The library's
 * CropImageView is a FrameLayout that holds an image view and a separate overlay view. This one is
 * the ImageView itself, draws the overlay in its own onDraw, and has no aspect-ratio, guideline or
 * rotateImage members.
 */
public class CropImageView extends AppCompatImageView {
    /** Called on the main thread when setImageUriAsync has finished; error is null on success. */
    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    private static final int MAX_LOADED_DIMENSION = 2048;
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "crop-image-loader");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final float density;

    private Bitmap bitmap;
    // Crop rectangle in the shown bitmap's pixels.
    private final Rect cropRect = new Rect();
    // How the shown bitmap relates to its source: the source (origWidth x origHeight) was rotated
    // clockwise by `rotation` degrees and then sampled down by `sampleSize`.
    private int origWidth;
    private int origHeight;
    private int rotation;
    private int sampleSize = 1;

    private boolean showCropOverlay = true;
    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private int loadGeneration;

    // Touch state.
    private int dragMode; // 0 none, 1 move, 2..5 corners (top-left, top-right, bottom-left, bottom-right)
    private float lastX;
    private float lastY;
    private final RectF dragRect = new RectF();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.FIT_CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(4 * density);
        dimPaint.setColor(0x99000000);
    }

    // --- image ---

    /** Shows the bitmap with the crop rectangle over all of it. */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        loadGeneration++;
        setBitmap(bitmap, 0, 1);
    }

    /** Decodes the image off the main thread, shows it, then calls the listener. */
    public void setImageUriAsync(Uri uri) {
        final int generation = ++loadGeneration;
        final Context context = getContext().getApplicationContext();
        LOADER.execute(() -> {
            Bitmap decoded = null;
            int[] info = new int[2];
            Exception error = null;
            try {
                decoded = decode(context, uri, info);
            } catch (Exception | OutOfMemoryError e) {
                error = e instanceof Exception ? (Exception) e : new IOException(e);
            }
            final Bitmap result = decoded;
            final Exception failure = error;
            mainHandler.post(() -> {
                if (generation != loadGeneration) {
                    return; // A newer image was set meanwhile.
                }
                if (result != null) {
                    setBitmap(result, info[0], info[1]);
                }
                if (onSetImageUriCompleteListener != null) {
                    onSetImageUriCompleteListener.onSetImageUriComplete(this, uri, failure);
                }
            });
        });
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    private void setBitmap(Bitmap newBitmap, int rotationDegrees, int sample) {
        bitmap = newBitmap;
        rotation = rotationDegrees;
        sampleSize = sample;
        if (newBitmap != null) {
            int fullWidth = newBitmap.getWidth() * sample;
            int fullHeight = newBitmap.getHeight() * sample;
            boolean sideways = rotationDegrees == 90 || rotationDegrees == 270;
            origWidth = sideways ? fullHeight : fullWidth;
            origHeight = sideways ? fullWidth : fullHeight;
            cropRect.set(0, 0, newBitmap.getWidth(), newBitmap.getHeight());
        } else {
            origWidth = origHeight = 0;
            cropRect.setEmpty();
        }
        super.setImageBitmap(newBitmap);
        invalidate();
    }

    private static Bitmap decode(Context context, Uri uri, int[] info) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(context, uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not a decodable image: " + uri);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_LOADED_DIMENSION) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap decoded;
        try (InputStream in = open(context, uri)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            throw new IOException("Failed to decode image: " + uri);
        }
        int degrees = 0;
        try (InputStream in = open(context, uri)) {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException | RuntimeException ignored) {
            // No readable EXIF: shown as stored.
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
            if (rotated != decoded) {
                decoded.recycle();
            }
            decoded = rotated;
        }
        info[0] = degrees;
        info[1] = options.inSampleSize;
        return decoded;
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("No stream for " + uri);
        }
        return in;
    }

    // --- crop rectangle ---

    /** The cropped part of the shown bitmap, or null when there is no image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null || cropRect.isEmpty()) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
    }

    /** The crop rectangle in the source image's pixels, before its EXIF rotation. */
    public Rect getCropRect() {
        if (bitmap == null) {
            return null;
        }
        Rect r = getRotatedCropRect();
        // Undo the clockwise rotation; W x H is the unrotated source size.
        int w = origWidth;
        int h = origHeight;
        switch (rotation) {
            case 90: return new Rect(r.top, h - r.right, r.bottom, h - r.left);
            case 180: return new Rect(w - r.right, h - r.bottom, w - r.left, h - r.top);
            case 270: return new Rect(w - r.bottom, r.left, w - r.top, r.right);
            default: return r;
        }
    }

    /** The crop rectangle in the shown (EXIF-rotated) image's full-resolution pixels. */
    public Rect getRotatedCropRect() {
        if (bitmap == null) {
            return null;
        }
        return new Rect(cropRect.left * sampleSize, cropRect.top * sampleSize,
                cropRect.right * sampleSize, cropRect.bottom * sampleSize);
    }

    /** Sets the crop rectangle, in the source image's pixels, clamped to the image. */
    public void setCropRect(Rect rect) {
        if (bitmap == null || rect == null) {
            return;
        }
        int w = origWidth;
        int h = origHeight;
        long left = rect.left, top = rect.top, right = rect.right, bottom = rect.bottom;
        long[] r;
        switch (rotation) {
            case 90: r = new long[] {h - bottom, left, h - top, right}; break;
            case 180: r = new long[] {w - right, h - bottom, w - left, h - top}; break;
            case 270: r = new long[] {top, w - right, bottom, w - left}; break;
            default: r = new long[] {left, top, right, bottom}; break;
        }
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        int l = clamp(r[0] / sampleSize, 0, bw);
        int t = clamp(r[1] / sampleSize, 0, bh);
        int rr = clamp(r[2] / sampleSize, 0, bw);
        int b = clamp(r[3] / sampleSize, 0, bh);
        if (rr <= l || b <= t) {
            cropRect.set(0, 0, bw, bh);
        } else {
            cropRect.set(l, t, rr, b);
        }
        invalidate();
    }

    private static int clamp(long value, int min, int max) {
        return (int) Math.max(min, Math.min(max, value));
    }

    public void setShowCropOverlay(boolean show) {
        if (showCropOverlay != show) {
            showCropOverlay = show;
            invalidate();
        }
    }

    // --- overlay ---

    /** The crop rectangle in view coordinates. */
    private RectF viewCropRect() {
        RectF rect = new RectF(cropRect);
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showCropOverlay || bitmap == null) {
            return;
        }
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageMatrix().mapRect(image);
        image.offset(getPaddingLeft(), getPaddingTop());
        RectF crop = viewCropRect();
        canvas.drawRect(image.left, image.top, image.right, crop.top, dimPaint);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, dimPaint);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, dimPaint);
        canvas.drawRect(crop, borderPaint);
        float len = Math.min(20 * density, Math.min(crop.width(), crop.height()) / 2);
        canvas.drawLine(crop.left, crop.top, crop.left + len, crop.top, cornerPaint);
        canvas.drawLine(crop.left, crop.top, crop.left, crop.top + len, cornerPaint);
        canvas.drawLine(crop.right, crop.top, crop.right - len, crop.top, cornerPaint);
        canvas.drawLine(crop.right, crop.top, crop.right, crop.top + len, cornerPaint);
        canvas.drawLine(crop.left, crop.bottom, crop.left + len, crop.bottom, cornerPaint);
        canvas.drawLine(crop.left, crop.bottom, crop.left, crop.bottom - len, cornerPaint);
        canvas.drawLine(crop.right, crop.bottom, crop.right - len, crop.bottom, cornerPaint);
        canvas.drawLine(crop.right, crop.bottom, crop.right, crop.bottom - len, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!showCropOverlay || bitmap == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                RectF crop = viewCropRect();
                float slop = 24 * density;
                boolean nearLeft = Math.abs(x - crop.left) < slop;
                boolean nearRight = Math.abs(x - crop.right) < slop;
                boolean nearTop = Math.abs(y - crop.top) < slop;
                boolean nearBottom = Math.abs(y - crop.bottom) < slop;
                if (nearTop && nearLeft) dragMode = 2;
                else if (nearTop && nearRight) dragMode = 3;
                else if (nearBottom && nearLeft) dragMode = 4;
                else if (nearBottom && nearRight) dragMode = 5;
                else if (crop.contains(x, y)) dragMode = 1;
                else return false;
                dragRect.set(cropRect);
                lastX = x;
                lastY = y;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragMode == 0) {
                    return false;
                }
                float[] scale = new float[9];
                getImageMatrix().getValues(scale);
                float s = scale[Matrix.MSCALE_X] > 0 ? scale[Matrix.MSCALE_X] : 1f;
                float dx = (x - lastX) / s;
                float dy = (y - lastY) / s;
                lastX = x;
                lastY = y;
                drag(dx, dy, 48 * density / s);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = 0;
                return true;
            default:
                return true;
        }
    }

    /** Moves or resizes the crop rectangle by (dx, dy) bitmap pixels, keeping it inside the bitmap. */
    private void drag(float dx, float dy, float minSize) {
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        minSize = Math.min(minSize, Math.min(bw, bh));
        RectF r = dragRect;
        if (dragMode == 1) {
            float mx = Math.max(-r.left, Math.min(bw - r.right, dx));
            float my = Math.max(-r.top, Math.min(bh - r.bottom, dy));
            r.offset(mx, my);
        } else {
            if (dragMode == 2 || dragMode == 4) r.left = Math.max(0, Math.min(r.right - minSize, r.left + dx));
            if (dragMode == 3 || dragMode == 5) r.right = Math.min(bw, Math.max(r.left + minSize, r.right + dx));
            if (dragMode == 2 || dragMode == 3) r.top = Math.max(0, Math.min(r.bottom - minSize, r.top + dy));
            if (dragMode == 4 || dragMode == 5) r.bottom = Math.min(bh, Math.max(r.top + minSize, r.bottom + dy));
        }
        cropRect.set(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
        cropRect.intersect(0, 0, (int) bw, (int) bh);
        invalidate();
    }
}
