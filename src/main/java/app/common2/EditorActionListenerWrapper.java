/*
 * Passes each editor action unchanged to the held listener and returns its result.
 * DebouncingEditorActionListener reads the delegate field directly instead of calling this method.
 */
package app.common2;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Forwards editor-action events to the underlying listener.
 */
public final class EditorActionListenerWrapper implements TextView.OnEditorActionListener {

    public final TextView.OnEditorActionListener delegate;

    public EditorActionListenerWrapper(TextView.OnEditorActionListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return delegate.onEditorAction(v, actionId, event);
    }
}
