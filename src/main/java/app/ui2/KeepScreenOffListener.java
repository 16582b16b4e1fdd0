package app.ui2;

import android.view.View;

import androidx.compose.runtime.DisposableEffectResult;

/** Lets the screen time out again once the effect is disposed. */
public final class KeepScreenOffListener implements DisposableEffectResult {
    public final View view;

    public KeepScreenOffListener(View view) {
        this.view = view;
    }

    @Override
    public final void dispose() {
        // Clears the flag on this one view only; other views are unaffected.
        this.view.setKeepScreenOn(false);
    }
}
