// Stand-in for Glide (com.github.bumptech.glide:glide), which the Maven registry does not serve in
// any version. Only the public entry points the app calls: with(...) gives a RequestManager, get()
// the process-wide instance. Loads run on a small priority-ordered thread pool; decoded bitmaps are
// kept in a memory LRU cache and http(s) downloads in a disk cache under getCacheDir(). There is no
// lifecycle tracking: a load lives until it completes or is cleared.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.LruCache;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Glide {
    private static volatile Glide instance;

    final Context appContext;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final ThreadPoolExecutor executor;
    final LruCache<String, Bitmap> memoryCache;
    final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool =
            new com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool();
    final com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool =
            new com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool();

    private Glide(Context appContext) {
        this.appContext = appContext;
        int threads = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
        AtomicInteger count = new AtomicInteger();
        // Queued tasks are SingleLoad runnables, ordered by priority and then by arrival.
        executor = new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(),
                runnable -> {
                    Thread thread = new Thread(() -> {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        runnable.run();
                    }, "glide-load-" + count.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                });
        executor.allowCoreThreadTimeOut(true);
        int maxKb = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 1024 / 8);
        memoryCache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return Math.max(1, value.getAllocationByteCount() / 1024);
            }
        };
    }

    /** Recycled bitmaps for decoders (the WebP decoder draws its frames into them). */
    public com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool getBitmapPool() {
        return bitmapPool;
    }

    public com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool getArrayPool() {
        return arrayPool;
    }

    public static Glide get(Context context) {
        if (instance == null) {
            synchronized (Glide.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    instance = new Glide(app != null ? app : context);
                }
            }
        }
        return instance;
    }

    public static RequestManager with(Context context) {
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a null Context");
        }
        return new RequestManager(get(context), context);
    }

    public static RequestManager with(Activity activity) {
        return with((Context) activity);
    }

    public static RequestManager with(FragmentActivity activity) {
        return with((Context) activity);
    }

    public static RequestManager with(Fragment fragment) {
        Context context = fragment.getContext();
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a fragment before it is attached");
        }
        return with(context);
    }

    public static RequestManager with(View view) {
        return with(view.getContext());
    }
}
