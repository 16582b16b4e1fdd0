/*
 * Holds one InputMode per menu row and, on click, passes it to the adapter's onItemClicked through
 * a bound method reference kept in the private AdapterFunction.
 */
package inputlayout.chooser;

import android.view.View;

import app.beltezo.InputMode;

/**
 * Listener for item clicks inside the `InputLayoutChooserMenuView`.
 */
public final class MenuClickListener implements View.OnClickListener {
    private final AdapterFunction onClick;
    private final InputMode inputMode;

    public MenuClickListener(LayoutChooserAdapter adapter, InputMode inputMode) {
        this.inputMode = inputMode;
        onClick = adapter::onItemClicked;
    }

    @Override
    public void onClick(View v) {
        onClick.onClicked(inputMode);
    }

    private interface AdapterFunction {
        void onClicked(InputMode inputMode);
    }
}
