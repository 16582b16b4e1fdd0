package app.insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets listener that passes the insets of the given {@link WindowInsetsCompat.Type} mask
 * to a callback and consumes them.
 */
public final class WindowInsetsHandler implements OnApplyWindowInsetsListener {
    public final int typeMask;
    public final InsetsCallback callback;

    public WindowInsetsHandler(int typeMask, InsetsCallback callback) {
        this.typeMask = typeMask;
        this.callback = callback;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets typeInsets = insets.getInsets(typeMask);
        callback.onInsets(typeInsets.left, typeInsets.top, typeInsets.right, typeInsets.bottom);
        // The callback applies the insets itself, so children do not pad for them again.
        return WindowInsetsCompat.CONSUMED;
    }
}
