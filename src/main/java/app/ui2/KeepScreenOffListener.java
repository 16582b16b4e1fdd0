package app.ui2;

import android.view.View;

import s0.p0_2;

/** Lets the screen time out again once the effect is disposed. */
public final class KeepScreenOffListener implements p0_2 {
    public final View view;

    public KeepScreenOffListener(View view) {
        this.view = view;
    }

    @Override
    public final void d() {
        // Clears the flag on this one view only; other views are unaffected.
        this.view.setKeepScreenOn(false);
    }
}
