package assistant;

import android.view.View;

/** Click listener for a tooltip's close button; hands the tap to the tooltip's callbacks. */
public final class CloseClickListener implements View.OnClickListener {
    public final TooltipCallbacks callbacks;

    public CloseClickListener(TooltipCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onClick(View view) {
        callbacks.onTooltipClosed();
    }
}
