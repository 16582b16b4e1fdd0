/*
 * Follows the bottom sheet that holds the status preview. While the sheet slides, the scrim's
 * opacity follows how much of the sheet is above the root's bottom edge. Once the sheet is hidden,
 * the controller is reset and its dismissal is posted for later.
 */
package app.pager;

import android.view.View;

import app.ui.binding.StatusViewBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

import whatsapp.status.WhatsAppStatusController;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final StatusPreviewView previewView;

    public SheetStateCallback(StatusPreviewView statusPreviewView) {
        this.previewView = statusPreviewView;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onSlide(View view, float slideOffset) {
        StatusViewBinding statusViewBinding = this.previewView.binding;
        // Example: with a 2000 px root and a 1000 px sheet at y 1500, height is 500, giving alpha
        // 0.5. A fully raised sheet would give 1.0, which is capped at 0.8.
        float height = statusViewBinding.root.getHeight() - view.getY();
        statusViewBinding.scrim.setAlpha(kotlin.ranges.RangesKt.coerceIn(height / view.getHeight(), 0.0f, 0.8f));
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onStateChanged(View view, int i) {
        // 5 is BottomSheetBehavior.STATE_HIDDEN; no other state changes anything here.
        if (i == 5) {
            StatusPreviewView statusPreviewView = this.previewView;
            WhatsAppStatusController whatsAppStatusController = statusPreviewView.controller;
            if (whatsAppStatusController != null) {
                whatsAppStatusController.reset();
                // Closing the panel removes this view, so it waits until the callback is over.
                view.post(whatsAppStatusController::dismiss);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
        }
    }
}
