package listeners;

import android.view.View;

import assistant.TooltipCallbacks;

/**
 * Click listener for a whole tooltip layout. The action says which of the callbacks a tap on the
 * layout stands for.
 */
public final class LayoutClickListener implements View.OnClickListener {
    /** A tap on the layout opens what the tooltip points to. */
    public static final int ACTION_CLICK = 0;
    /** A tap on the layout dismisses the tooltip. */
    public static final int ACTION_CLOSE = 1;

    public final int action;
    public final TooltipCallbacks callbacks;

    public LayoutClickListener(int action, TooltipCallbacks callbacks) {
        this.action = action;
        this.callbacks = callbacks;
    }

    @Override
    public void onClick(View view) {
        if (action == ACTION_CLOSE) {
            callbacks.onTooltipClosed();
        } else {
            callbacks.onTooltipClicked();
        }
    }
}
