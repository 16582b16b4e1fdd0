package app.keyboard.actions;

import android.view.View;
import android.view.ViewTreeObserver;

import b4.a1_2;
import b4.g0_2;
import b4.q0_2;

import java.util.WeakHashMap;

import s0.o1_2;

public final class ImeVisibilityPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final o1_2 imeVisible;
    public final View view;

    public ImeVisibilityPreDrawListener(View view, o1_2 imeVisible) {
        this.imeVisible = imeVisible;
        this.view = view;
    }

    /**
     * Returning true lets every draw proceed, so this only samples IME visibility into imeVisible
     * before each frame.
     */
    @Override
    public final boolean onPreDraw() {
        WeakHashMap<View, q0_2> viewMap = g0_2.a;
        a1_2 insets = g0_2.e_2.a(this.view);
        // Type 8 is the IME insets type
        Boolean valueOf = insets != null ? Boolean.valueOf(insets.a.q(8)) : null;
        // valueOf is null, not FALSE, when the view has no insets.
        Boolean visible = pu.k_2.a(valueOf, Boolean.TRUE);
        this.imeVisible.setValue(visible);
        return true;
    }
}
