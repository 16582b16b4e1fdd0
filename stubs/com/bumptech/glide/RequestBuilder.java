// Stand-in for Glide (com.github.bumptech.glide:glide), which the Maven registry does not serve in
// any version. Holds one load's model and options (listener, placeholder, error, priority,
// signature) and starts it: into(ImageView), into(Target), submit() or preload(). Setters change
// this builder and return it.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RequestBuilder<TranscodeType> {
    final RequestManager requestManager;
    final Class<TranscodeType> transcodeClass;
    Object model;
    boolean modelSet;
    List<RequestListener<TranscodeType>> listeners;
    int placeholderId;
    Drawable placeholderDrawable;
    Priority priority = Priority.NORMAL;
    Key signature;

    RequestBuilder(RequestManager requestManager, Class<TranscodeType> transcodeClass) {
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
    }

    // --- model ---

    public RequestBuilder<TranscodeType> load(Object model) {
        this.model = model;
        this.modelSet = true;
        return this;
    }

    public RequestBuilder<TranscodeType> load(Bitmap bitmap) {
        return load((Object) bitmap);
    }

    public RequestBuilder<TranscodeType> load(Drawable drawable) {
        return load((Object) drawable);
    }

    public RequestBuilder<TranscodeType> load(String string) {
        return load((Object) string);
    }

    public RequestBuilder<TranscodeType> load(Uri uri) {
        return load((Object) uri);
    }

    public RequestBuilder<TranscodeType> load(File file) {
        return load((Object) file);
    }

    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        return load((Object) resourceId);
    }

    public RequestBuilder<TranscodeType> load(URL url) {
        return load((Object) url);
    }

    public RequestBuilder<TranscodeType> load(byte[] model) {
        return load((Object) model);
    }

    // --- options ---

    /** Replaces any listeners added before. */
    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        listeners = null;
        if (requestListener != null) {
            listeners = new ArrayList<>();
            listeners.add(requestListener);
        }
        return this;
    }

    public RequestBuilder<TranscodeType> placeholder(int resourceId) {
        placeholderId = resourceId;
        placeholderDrawable = null;
        return this;
    }

    public RequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        placeholderDrawable = drawable;
        placeholderId = 0;
        return this;
    }

    public RequestBuilder<TranscodeType> priority(Priority priority) {
        if (priority == null) {
            throw new NullPointerException("priority must not be null");
        }
        this.priority = priority;
        return this;
    }

    /** Loads with different signatures do not share the memory or disk cache. */
    public RequestBuilder<TranscodeType> signature(Key signature) {
        if (signature == null) {
            throw new NullPointerException("signature must not be null");
        }
        this.signature = signature;
        return this;
    }

    // --- starting ---

    /** Cancels any earlier load into the view, then loads into it. */
    public ViewTarget<ImageView, TranscodeType> into(ImageView view) {
        // The ImageView's scale type is ignored here; Glide's into(ImageView) adds a center-crop
        // or fit-center transformation from the view's scale type when none is set.
        return into(new ImageViewTarget<TranscodeType>(view));
    }

    /** Cancels any earlier load into the target, then loads into it. */
    public <Y extends Target<TranscodeType>> Y into(Y target) {
        return start(target, null);
    }

    private <Y extends Target<TranscodeType>> Y start(Y target, RequestListener<TranscodeType> targetListener) {
        if (target == null) {
            throw new NullPointerException("You must pass in a non null Target");
        }
        if (!modelSet) {
            throw new IllegalArgumentException("You must call #load() before calling #into()");
        }
        // A new load is always started and any earlier one cleared; Glide instead restarts the
        // target's earlier request when it is equivalent to the new one.
        SingleLoad<TranscodeType> load = new SingleLoad<>(this, target, targetListener);
        Runnable start = () -> {
            requestManager.clear(target);
            target.setRequest(load);
            load.begin();
        };
        // Called off the main thread, this returns the target before the load is attached, and the
        // start runs later on the main thread; Glide's into(ImageView) throws
        // IllegalArgumentException there instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            requestManager.glide.mainHandler.post(start);
        }
        return target;
    }

    /** Loads at the resource's original size; get() the result on a background thread. */
    public FutureTarget<TranscodeType> submit() {
        FutureLoad<TranscodeType> future = new FutureLoad<>(requestManager.glide);
        return start(future, future);
    }

    /** Loads the resource into the caches only. */
    public Target<TranscodeType> preload() {
        return into(new PreloadTarget<TranscodeType>(requestManager));
    }

    /** Target of preload(): drops the resource once it is loaded (it stays in the caches). */
    private static final class PreloadTarget<Z> implements Target<Z> {
        private final RequestManager requestManager;
        private Request request;

        PreloadTarget(RequestManager requestManager) {
            this.requestManager = requestManager;
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
        }

        @Override
        public void onResourceReady(Z resource) {
            requestManager.glide.mainHandler.post(() -> requestManager.clear(this));
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
        }

        @Override
        public void setRequest(Request request) {
            this.request = request;
        }

        @Override
        public Request getRequest() {
            return request;
        }
    }

    /** Target of submit(): a Future completed by the load's outcome. */
    private static final class FutureLoad<R> implements FutureTarget<R>, RequestListener<R> {
        private final Glide glide;
        private Request request;
        private boolean done;
        private boolean cancelled;
        private R resource;
        private GlideException exception;

        FutureLoad(Glide glide) {
            this.glide = glide;
        }

        @Override
        public synchronized boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
            exception = e != null ? e : new GlideException("Load failed");
            done = true;
            notifyAll();
            return true;
        }

        @Override
        public synchronized boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
            this.resource = resource;
            done = true;
            notifyAll();
            return true;
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
        }

        @Override
        public void onResourceReady(R resource) {
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
        }

        @Override
        public synchronized void setRequest(Request request) {
            this.request = request;
        }

        @Override
        public synchronized Request getRequest() {
            return request;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            Request toClear;
            synchronized (this) {
                if (done) {
                    return false;
                }
                cancelled = true;
                done = true;
                toClear = request;
                notifyAll();
            }
            // mayInterruptIfRunning is ignored and the request is always cleared; Glide's future
            // clears its request only when that argument is true.
            if (toClear != null) {
                glide.mainHandler.post(toClear::clear);
            }
            return true;
        }

        @Override
        public synchronized boolean isCancelled() {
            return cancelled;
        }

        @Override
        public synchronized boolean isDone() {
            return done;
        }

        @Override
        public R get() throws InterruptedException, ExecutionException {
            try {
                return await(-1L);
            } catch (TimeoutException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public R get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            return await(unit.toMillis(timeout));
        }

        private synchronized R await(long timeoutMs) throws InterruptedException, ExecutionException, TimeoutException {
            // Unlike Glide, this throws on the main thread even when the load is already done, and
            // a negative timeout waits with no limit rather than timing out at once.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // The load completes on the main thread, so waiting there would never return.
                throw new IllegalArgumentException("You must call this method on a background thread");
            }
            long deadline = System.currentTimeMillis() + timeoutMs;
            while (!done) {
                if (timeoutMs < 0) {
                    wait();
                } else {
                    long left = deadline - System.currentTimeMillis();
                    if (left <= 0) {
                        throw new TimeoutException();
                    }
                    wait(left);
                }
            }
            if (cancelled) {
                throw new CancellationException();
            }
            if (exception != null) {
                throw new ExecutionException(exception);
            }
            return resource;
        }
    }
}
