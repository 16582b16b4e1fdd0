// Stand-in for Glide (com.github.bumptech.glide:glide), which the Maven registry does not serve in
// any version. Not a library class: the Request this stand-in's RequestBuilder starts. It resolves
// the placeholder, answers from the memory cache at once when it can, otherwise decodes on the
// Glide thread pool (ModelLoading) and reports the outcome to the listeners and the target on the
// main thread. A cleared load reports nothing.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

final class SingleLoad<R> implements Request, Runnable, Comparable<SingleLoad<?>> {
    private static final String TAG = "Glide";
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private enum Status { PENDING, RUNNING, COMPLETE, FAILED, CLEARED }

    final Glide glide;
    final Context context;
    final Object model;
    final Class<R> transcodeClass;
    final Key signature;
    final Priority priority;
    private final List<RequestListener<R>> listeners;
    private final RequestListener<R> targetListener;
    private final int placeholderId;
    private Drawable placeholderDrawable;
    private final Target<R> target;
    private final long sequence = SEQUENCE.incrementAndGet();

    // Read by the loader thread.
    volatile boolean cancelled;
    volatile int width;
    volatile int height;
    volatile boolean viewTarget;
    volatile String memoryKey;

    private Status status = Status.PENDING;

    SingleLoad(RequestBuilder<R> builder, Target<R> target, RequestListener<R> targetListener) {
        this.glide = builder.requestManager.glide;
        this.context = builder.requestManager.context;
        this.model = builder.model;
        this.transcodeClass = builder.transcodeClass;
        this.signature = builder.signature;
        this.priority = builder.priority;
        this.listeners = builder.listeners == null ? null : new ArrayList<>(builder.listeners);
        this.targetListener = targetListener;
        this.placeholderId = builder.placeholderId;
        this.placeholderDrawable = builder.placeholderDrawable;
        this.target = target;
    }

    // --- Request (main thread) ---

    @Override
    public void begin() {
        // A second begin() while running returns quietly here; Glide's request throws
        // IllegalArgumentException for it.
        if (status == Status.RUNNING) {
            return;
        }
        status = Status.RUNNING;
        // The size is read once, and 0 stands for an unknown side; Glide waits until the view has
        // been laid out before it loads.
        measureTarget();
        target.onLoadStarted(placeholder());
        // Here the target first gets onLoadStarted and then the failure; Glide reports a null
        // model before it calls onLoadStarted.
        if (model == null) {
            onFailed(new GlideException("Received null model"));
            return;
        }
        memoryKey = memoryKey();
        if (memoryKey != null) {
            Bitmap cached = glide.memoryCache.get(memoryKey);
            if (cached != null && !cached.isRecycled()) {
                Object resource = transcodeClass == Bitmap.class ? cached : new BitmapDrawable(context.getResources(), cached);
                onReady(resource, DataSource.MEMORY_CACHE);
                return;
            }
        }
        glide.executor.execute(this);
    }

    @Override
    public void clear() {
        if (status == Status.CLEARED) {
            return;
        }
        cancelled = true;
        status = Status.CLEARED;
        target.onLoadCleared(placeholder());
    }

    @Override
    public boolean isRunning() {
        return status == Status.RUNNING;
    }

    @Override
    public boolean isComplete() {
        return status == Status.COMPLETE;
    }

    @Override
    public boolean isCleared() {
        return status == Status.CLEARED;
    }

    // --- loader thread ---

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        ModelLoading.Result result;
        try {
            result = ModelLoading.load(this);
        } catch (Throwable t) {
            GlideException e = t instanceof GlideException ? (GlideException) t
                    : new GlideException("Failed to load resource for " + model, t);
            glide.mainHandler.post(() -> {
                if (status == Status.RUNNING) {
                    onFailed(e);
                }
            });
            return;
        }
        if (result.cacheBitmap != null && memoryKey != null) {
            glide.memoryCache.put(memoryKey, result.cacheBitmap);
        }
        glide.mainHandler.post(() -> {
            if (status == Status.RUNNING) {
                onReady(result.resource, result.dataSource);
            }
        });
    }

    @Override
    public int compareTo(SingleLoad<?> other) {
        int byPriority = priority.compareTo(other.priority);
        return byPriority != 0 ? byPriority : Long.compare(sequence, other.sequence);
    }

    // --- outcome (main thread) ---

    @SuppressWarnings("unchecked")
    private void onReady(Object resource, DataSource dataSource) {
        if (!transcodeClass.isInstance(resource)) {
            onFailed(new GlideException("Expected to receive an object of " + transcodeClass + " but instead got " + resource));
            return;
        }
        R typed = (R) resource;
        status = Status.COMPLETE;
        boolean handled = false;
        if (listeners != null) {
            for (RequestListener<R> listener : listeners) {
                handled |= listener.onResourceReady(typed, model, target, dataSource, true);
            }
        }
        if (targetListener != null) {
            handled |= targetListener.onResourceReady(typed, model, target, dataSource, true);
        }
        if (!handled) {
            target.onResourceReady(typed);
        }
    }

    private void onFailed(GlideException e) {
        status = Status.FAILED;
        Log.w(TAG, "Load failed for " + model, e);
        boolean handled = false;
        if (listeners != null) {
            for (RequestListener<R> listener : listeners) {
                handled |= listener.onLoadFailed(e, model, target, true);
            }
        }
        if (targetListener != null) {
            handled |= targetListener.onLoadFailed(e, model, target, true);
        }
        if (!handled) {
            target.onLoadFailed(placeholder());
        }
    }

    // --- helpers ---

    private Drawable placeholder() {
        if (placeholderDrawable == null && placeholderId != 0) {
            placeholderDrawable = drawable(placeholderId);
        }
        return placeholderDrawable;
    }

    private Drawable drawable(int id) {
        try {
            return ContextCompat.getDrawable(context, id);
        } catch (RuntimeException e) {
            Log.w(TAG, "Cannot load placeholder drawable " + id, e);
            return null;
        }
    }

    /** The target view's size in pixels, or 0 when it is not known yet. */
    private void measureTarget() {
        if (!(target instanceof ViewTarget)) {
            return;
        }
        viewTarget = true;
        View view = ((ViewTarget<?, ?>) target).getView();
        width = dimension(view.getWidth() - view.getPaddingLeft() - view.getPaddingRight(),
                view.getLayoutParams() == null ? 0 : view.getLayoutParams().width);
        height = dimension(view.getHeight() - view.getPaddingTop() - view.getPaddingBottom(),
                view.getLayoutParams() == null ? 0 : view.getLayoutParams().height);
    }

    private static int dimension(int measured, int param) {
        if (measured > 0) {
            return measured;
        }
        return param > 0 && param != ViewGroup.LayoutParams.WRAP_CONTENT ? param : 0;
    }

    /**
     * Only Bitmap or BitmapDrawable results for String, Uri, File or URL models get a key, so
     * other loads always go to the pool; Glide's memory cache is not limited this way.
     */
    private String memoryKey() {
        if (transcodeClass != Bitmap.class && !transcodeClass.isAssignableFrom(BitmapDrawable.class)) {
            return null;
        }
        if (!(model instanceof String || model instanceof Uri || model instanceof File || model instanceof URL)) {
            return null;
        }
        return model.getClass().getName() + ':' + model + '|' + signatureHex() + '|' + width + 'x' + height;
    }

    String signatureHex() {
        if (signature == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            signature.updateDiskCacheKey(digest);
            return ModelLoading.hex(digest.digest());
        } catch (Exception e) {
            return String.valueOf(signature.hashCode());
        }
    }
}
