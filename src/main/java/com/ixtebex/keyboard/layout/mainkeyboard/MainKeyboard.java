package com.ixtebex.keyboard.layout.mainkeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import keyboard.attrs.KeyboardKey;
import keyboard.geometry.KeyProximityLayout;

/** A view that shows a key layout, as touch exploration (app.accessibility.TouchExplorationHelper) sees it. */
public abstract class MainKeyboard extends View {
    public MainKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The loaded layout, or null before the first one. */
    public abstract KeyProximityLayout getKeyboard();

    /** Draws key again, after its hovered or pressed state changed. */
    public abstract void invalidateKey(KeyboardKey key);
}
