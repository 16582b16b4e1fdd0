package com.ixtebex.stickers.types.receivedsticker;

import android.widget.FrameLayout;

import app.insets.InsetsCallback;
import app.ui.binding.DoubleFrameBinding;

/**
 * Keeps the permission toast's content clear of the system bars and the display cutout by
 * padding the overlay's root frame with the window insets.
 */
public final class PermissionToastInsets implements InsetsCallback {
    public final StickerPermissionToastActivity activity;

    public PermissionToastInsets(StickerPermissionToastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInsets(int left, int top, int right, int bottom) {
        DoubleFrameBinding binding = activity.binding;
        if (binding == null) {
            return;
        }
        FrameLayout root = binding.firstFrame;
        root.setPadding(left, top, right, bottom);
    }
}
