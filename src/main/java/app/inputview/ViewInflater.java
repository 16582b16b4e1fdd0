package app.inputview;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Inflates one layout on first use and keeps the view. The layout is inflated through a
 * ThemedLayoutInflater, so its views are created by the shared LayoutFactory.
 */
public final class ViewInflater {
    public final Context context;
    public final int layoutId;

    /** The inflated view; null until inflate has run. */
    public View view;

    /** Called once with the view right after it has been inflated; may be null. */
    public Function1<View, Object> inflateListener;

    public ViewInflater(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /** Inflates the layout if that has not happened yet and returns the view. */
    public View inflate() {
        View current = view;
        if (current != null) {
            return current;
        }
        if (layoutId == 0) {
            throw new IllegalStateException("No layout to inflate");
        }
        current = new ThemedLayoutInflater(context).inflate(layoutId, null, false);
        view = current;
        Function1<View, Object> listener = inflateListener;
        if (listener != null) {
            listener.invoke(current);
        }
        return current;
    }

    /** The view, inflated now if needed. */
    public View getView() {
        return inflate();
    }

    /**
     * The view as type. With inflate false a view that has not been inflated yet gives null. A
     * view of another type throws ClassCastException.
     */
    public <T extends View> T getView(Class<T> type, boolean inflate) {
        View current = inflate ? inflate() : view;
        return current != null ? type.cast(current) : null;
    }
}
