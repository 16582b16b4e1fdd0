/*
 * Consumes every editor action by returning true, so the text field's default action handling
 * never runs.
 */
package app.home.layout;

import android.view.KeyEvent;
import android.widget.TextView;

public final class ConsumingEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return true;
    }
}
