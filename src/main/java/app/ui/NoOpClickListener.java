package app.ui;

import android.view.View;

import app.state.KeyboardStateStore;

/**
 * Clicks handled here change no view and no stored state.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Only reads the shared state; the click has no other effect.
        KeyboardStateStore stateStore = KeyboardPanel.stateStore;
    }
}
