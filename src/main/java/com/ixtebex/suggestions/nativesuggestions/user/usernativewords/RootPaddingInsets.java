package com.ixtebex.suggestions.nativesuggestions.user.usernativewords;

import android.view.View;

import app.insets.InsetsCallback;

/**
 * Keeps a screen's content clear of the system bars, cutout and keyboard by padding its root view
 * with the window insets.
 */
public final class RootPaddingInsets implements InsetsCallback {
    public final View root;

    public RootPaddingInsets(View root) {
        this.root = root;
    }

    @Override
    public void onInsets(int left, int top, int right, int bottom) {
        root.setPadding(left, top, right, bottom);
    }
}
