package loading;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide target that hands the loaded resource to {@link #onResult}. Callbacks run on the main
 * thread. A failed load is only logged here; callers that must react to it add a RequestListener
 * to the request.
 */
public abstract class LoadCallback<T> implements Target<T> {
    private static final String TAG = "LoadCallback";
    private Request request;

    /** The loaded resource. */
    public abstract void onResult(T result);

    @Override
    public void onResourceReady(T resource) {
        onResult(resource);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // Nothing is shown while loading; the screen shows its own progress.
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        Log.w(TAG, "Load failed in " + getClass().getSimpleName());
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // The resource is kept by the subclass that received it, nothing to release here.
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
