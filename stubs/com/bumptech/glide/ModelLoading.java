// Stand-in for Glide (com.github.bumptech.glide:glide), which the Maven registry does not serve in
// any version. Not a library class: the loader-thread half of SingleLoad. Models: Drawable, Bitmap,
// resource id (Integer), String (path, file:///android_asset/..., or any uri), Uri (file, content,
// android.resource, http(s)), URL, File, byte[]. http(s) data is downloaded with
// HttpURLConnection into a disk cache. Images are decoded with ImageDecoder (API 28+, so animated
// GIF/WebP play as AnimatedImageDrawable when a Drawable is asked for) or BitmapFactory (first
// frame only, EXIF orientation applied), sampled down to the target view's size.
package com.bumptech.glide;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Size;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

final class ModelLoading {
    private static final String ASSET_PREFIX = "/android_asset/";
    /**
     * Glide keeps its disk cache in image_manager_disk_cache under the cache dir, so this stub and
     * the library never see each other's files.
     */
    private static final String CACHE_DIR = "glide_stand_in_cache";
    /**
     * The 250 MiB limit matches Glide's default disk cache size. Glide evicts least recently used
     * entries only down to the limit. Here trimCache runs only after a download, and then deletes
     * the oldest-modified files until 80% of the limit remains, for example down to 200 MiB.
     */
    private static final long CACHE_MAX_BYTES = 250L * 1024 * 1024;
    /**
     * Glide's http fetcher uses a 2500 ms connect and read timeout by default, while this stub
     * waits up to 15 seconds for each.
     */
    private static final int TIMEOUT_MS = 15_000;
    private static final int MAX_REDIRECTS = 5;
    private static final int MAX_DIMENSION = 8192;

    static final class Result {
        final Object resource;
        final DataSource dataSource;
        final Bitmap cacheBitmap;

        Result(Object resource, DataSource dataSource, Bitmap cacheBitmap) {
            this.resource = resource;
            this.dataSource = dataSource;
            this.cacheBitmap = cacheBitmap;
        }
    }

    private ModelLoading() {
    }

    static Result load(SingleLoad<?> load) throws Exception {
        Class<?> type = load.transcodeClass;
        boolean wantsFile = type == File.class;
        boolean wantsBitmap = type == Bitmap.class;
        // Only File, Bitmap and supertypes of BitmapDrawable are decoded. A request for Glide's
        // GifDrawable or any other registered resource class ends in the exception below, where
        // the library would decode it.
        boolean wantsDrawable = !wantsFile && !wantsBitmap && type.isAssignableFrom(BitmapDrawable.class);
        if (!wantsFile && !wantsBitmap && !wantsDrawable) {
            throw new GlideException("No decoder for resource class " + type.getName());
        }
        Context context = load.context;
        Object model = load.model;

        // Models that are already images.
        if (model instanceof Drawable || model instanceof Bitmap) {
            if (wantsFile) {
                throw new GlideException("Cannot load a File from " + model);
            }
            if (model instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) model;
                return new Result(wantsBitmap ? bitmap : new BitmapDrawable(context.getResources(), bitmap), DataSource.LOCAL, null);
            }
            Drawable drawable = (Drawable) model;
            return new Result(wantsBitmap ? render(drawable, load.width, load.height) : drawable, DataSource.LOCAL, null);
        }

        // Resource ids.
        if (model instanceof Integer) {
            int id = (Integer) model;
            if (wantsFile) {
                File out = localCacheFile(load, "res:" + context.getResources().getResourceName(id));
                try (InputStream in = context.getResources().openRawResource(id)) {
                    copyToFile(in, out);
                }
                return new Result(out, DataSource.LOCAL, null);
            }
            Drawable drawable = ContextCompat.getDrawable(context, id);
            if (drawable == null) {
                throw new Resources.NotFoundException("Resource ID #0x" + Integer.toHexString(id));
            }
            if (wantsBitmap) {
                Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap()
                        : render(drawable, load.width, load.height);
                return new Result(bitmap, DataSource.LOCAL, null);
            }
            return new Result(drawable, DataSource.LOCAL, null);
        }

        // Everything else is a location of encoded data.
        Object source = normalize(model);
        DataSource dataSource = DataSource.LOCAL;
        if (source instanceof URL) {
            File cached = diskCacheFile(load, ((URL) source).toString());
            if (cached.isFile() && cached.length() > 0) {
                cached.setLastModified(System.currentTimeMillis());
                dataSource = DataSource.DATA_DISK_CACHE;
            } else {
                download((URL) source, cached);
                dataSource = DataSource.REMOTE;
            }
            source = cached;
        }

        if (wantsFile) {
            if (source instanceof File) {
                File file = (File) source;
                if (!file.isFile()) {
                    throw new FileNotFoundException(file.getPath());
                }
                return new Result(file, dataSource, null);
            }
            File out = localCacheFile(load, source instanceof byte[] ? "bytes:" + hex(sha256((byte[]) source)) : "uri:" + source);
            try (InputStream in = open(context, source)) {
                copyToFile(in, out);
            }
            return new Result(out, dataSource, null);
        }

        byte[] data;
        try (InputStream in = open(context, source)) {
            data = readAll(in);
        }
        int cap = MAX_DIMENSION;
        // Glide's view targets wait for layout and then load at the measured size. Here an
        // unmeasured view instead gets an image capped at the longer screen side, and it is never
        // decoded again once layout finishes.
        if (load.viewTarget && (load.width <= 0 || load.height <= 0)) {
            // The view is not laid out yet: no need for more than a screen's worth of pixels.
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            cap = Math.max(metrics.widthPixels, metrics.heightPixels);
        }
        if (wantsDrawable && Build.VERSION.SDK_INT >= 28) {
            // Animated data comes back as the platform's AnimatedImageDrawable. For a GIF asked as
            // a Drawable, Glide would return its own GifDrawable instead.
            Drawable drawable = decodeDrawable(data, load.width, load.height, cap);
            if (drawable != null) {
                Bitmap cacheable = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                return new Result(drawable, dataSource, cacheable);
            }
        }
        Bitmap bitmap = decodeBitmap(data, load.width, load.height, cap);
        Object resource = wantsBitmap ? bitmap : new BitmapDrawable(context.getResources(), bitmap);
        return new Result(resource, dataSource, bitmap);
    }

    /** Turns a model into a File, a URL (remote), a Uri (asset, content, android.resource) or byte[]. */
    private static Object normalize(Object model) throws GlideException {
        if (model instanceof File || model instanceof byte[]) {
            return model;
        }
        if (model instanceof String) {
            String string = (String) model;
            if (string.isEmpty()) {
                throw new GlideException("Received empty model");
            }
            if (string.startsWith("/")) {
                return new File(string);
            }
            Uri uri = Uri.parse(string);
            return uri.getScheme() == null ? new File(string) : normalize(uri);
        }
        if (model instanceof URL) {
            URL url = (URL) model;
            return "file".equalsIgnoreCase(url.getProtocol()) ? new File(url.getPath()) : url;
        }
        if (model instanceof Uri) {
            Uri uri = (Uri) model;
            String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
            switch (scheme) {
                case "http":
                case "https":
                    try {
                        return new URL(uri.toString());
                    } catch (IOException e) {
                        throw new GlideException("Bad url " + uri, e);
                    }
                case "file": {
                    String path = uri.getPath();
                    if (path == null) {
                        throw new GlideException("Bad file uri " + uri);
                    }
                    return path.startsWith(ASSET_PREFIX) ? uri : new File(path);
                }
                case ContentResolver.SCHEME_CONTENT:
                case ContentResolver.SCHEME_ANDROID_RESOURCE:
                    return uri;
                default:
                    throw new GlideException("No loader for uri " + uri);
            }
        }
        throw new GlideException("No loader for model of " + model.getClass().getName());
    }

    private static InputStream open(Context context, Object source) throws IOException {
        if (source instanceof File) {
            return new FileInputStream((File) source);
        }
        if (source instanceof byte[]) {
            return new ByteArrayInputStream((byte[]) source);
        }
        Uri uri = (Uri) source;
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return context.getAssets().open(uri.getPath().substring(ASSET_PREFIX.length()));
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("ContentResolver returned no stream for " + uri);
        }
        return in;
    }

    // --- http(s) and the disk cache ---

    private static void download(URL url, File target) throws IOException, GlideException {
        HttpURLConnection connection = null;
        try {
            URL current = url;
            for (int redirects = 0; ; redirects++) {
                connection = (HttpURLConnection) current.openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setUseCaches(false);
                connection.setInstanceFollowRedirects(false);
                int code = connection.getResponseCode();
                if (code >= 200 && code < 300) {
                    break;
                }
                if (code >= 300 && code < 400 && redirects < MAX_REDIRECTS) {
                    String location = connection.getHeaderField("Location");
                    if (location == null || location.isEmpty()) {
                        throw new GlideException("Redirect without Location from " + current);
                    }
                    current = new URL(current, location);
                    connection.disconnect();
                    continue;
                }
                throw new GlideException("Http request failed with status code: " + code + " for " + current);
            }
            File parent = target.getParentFile();
            File temp = File.createTempFile("download", ".tmp", parent);
            try (InputStream in = connection.getInputStream()) {
                copyToFile(in, temp);
                if (!temp.renameTo(target)) {
                    throw new IOException("Cannot move download to " + target);
                }
            } finally {
                temp.delete();
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        trimCache(target.getParentFile());
    }

    private static File diskCacheFile(SingleLoad<?> load, String key) throws IOException {
        File dir = new File(load.glide.appContext.getCacheDir(), CACHE_DIR);
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("Cannot create " + dir);
        }
        return new File(dir, hex(sha256((key + '|' + load.signatureHex()).getBytes(StandardCharsets.UTF_8))));
    }

    /** A cache file that is rewritten on every load (the data is local and may change). */
    private static File localCacheFile(SingleLoad<?> load, String key) throws IOException {
        return diskCacheFile(load, "local:" + key);
    }

    private static synchronized void trimCache(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        if (total <= CACHE_MAX_BYTES) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File file : files) {
            if (total <= CACHE_MAX_BYTES * 4 / 5) {
                break;
            }
            long length = file.length();
            if (file.delete()) {
                total -= length;
            }
        }
    }

    // --- decoding ---

    private static Drawable decodeDrawable(byte[] data, int width, int height, int cap) {
        if (Build.VERSION.SDK_INT < 28) {
            return null;
        }
        try {
            ImageDecoder.Source source = ImageDecoder.createSource(ByteBuffer.wrap(data));
            return ImageDecoder.decodeDrawable(source, (decoder, info, src) -> {
                Size size = info.getSize();
                decoder.setTargetSampleSize(sampleSize(size.getWidth(), size.getHeight(), width, height, cap));
                // Software bitmaps, so callers can read the pixels of a loaded BitmapDrawable.
                decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
            });
        } catch (IOException | RuntimeException e) {
            return null; // BitmapFactory gets a try, and reports the failure.
        }
    }

    private static Bitmap decodeBitmap(byte[] data, int width, int height, int cap) throws GlideException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new GlideException("Data is not a decodable image (" + data.length + " bytes)");
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, width, height, cap);
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new GlideException("BitmapFactory failed to decode the image (" + data.length + " bytes)");
        }
        return applyExifOrientation(data, bitmap);
    }

    /** The largest power of two that keeps the image at least the target size and within cap. */
    private static int sampleSize(int imageWidth, int imageHeight, int width, int height, int cap) {
        int sample = 1;
        if (width > 0 && height > 0) {
            // Only power-of-two sampling is applied, while Glide's downsampler also scales to the
            // exact target size. For example, 4000x3000 into 500x500 stops at sample 4 because
            // 3000/8 = 375 < 500, so the result is 1000x750 rather than a smaller bitmap.
            while (imageWidth / (sample * 2) >= width && imageHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        while (Math.max(imageWidth, imageHeight) / sample > cap) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap applyExifOrientation(byte[] data, Bitmap bitmap) {
        int orientation;
        try {
            orientation = new ExifInterface(new ByteArrayInputStream(data))
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException | RuntimeException e) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: matrix.setScale(-1, 1); break;
            case ExifInterface.ORIENTATION_ROTATE_180: matrix.setRotate(180); break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL: matrix.setScale(1, -1); break;
            case ExifInterface.ORIENTATION_TRANSPOSE: matrix.setRotate(90); matrix.postScale(-1, 1); break;
            case ExifInterface.ORIENTATION_ROTATE_90: matrix.setRotate(90); break;
            case ExifInterface.ORIENTATION_TRANSVERSE: matrix.setRotate(-90); matrix.postScale(-1, 1); break;
            case ExifInterface.ORIENTATION_ROTATE_270: matrix.setRotate(-90); break;
            default: return bitmap;
        }
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    private static Bitmap render(Drawable drawable, int width, int height) {
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    // --- streams and hashes ---

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(64 * 1024);
        byte[] buffer = new byte[64 * 1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void copyToFile(InputStream in, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static byte[] sha256(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
