/*
 * Lets only the first editor action in a 300 ms window reach the wrapped listener. The gate is a
 * static flag shared by every instance: it is closed here and reopened by the delayed reset
 * runnable.
 */
package app.common2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * A debouncing editor action listener that prevents multiple handling of the same action.
 */
public final class DebouncingEditorActionListener implements TextView.OnEditorActionListener {

    public static final DebounceResetRunnable resetRunnable = new DebounceResetRunnable();
    public static boolean actionAllowed = true;
    public final EditorActionListenerWrapper delegate;

    public DebouncingEditorActionListener(EditorActionListenerWrapper delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // While the gate is closed, actions return true as handled without reaching the delegate.
        // For two presses 100 ms apart, only the first is delivered.
        if (actionAllowed) {
            actionAllowed = false;
            v.postDelayed(resetRunnable, 300);

            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }

            return delegate.delegate.onEditorAction(v, actionId, event);
        }

        return true;
    }
}
