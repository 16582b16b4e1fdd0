/*
 * When a BottomSheetDialog is shown, configures its standard sheet container to size to its
 * content, skip the collapsed state and open fully expanded. It also registers a callback that
 * pushes the sheet back to expanded whenever it reaches the collapsed state. Dialogs of any other
 * type, or a sheet view that is missing or not a FrameLayout, are left unchanged.
 */
package app.ui3;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.clusterdev.hindikeyboard.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Objects.requireNonNull(dialogInterface);
        BottomSheetDialog d =
                dialogInterface instanceof BottomSheetDialog
                        ? (BottomSheetDialog) dialogInterface
                        : null;
        if (d != null) {
            View bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            FrameLayout bottomSheet2 =
                    bottomSheet instanceof FrameLayout ? (FrameLayout) bottomSheet : null;
            if (bottomSheet2 != null) {
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet2);
                behavior.setFitToContents(true);
                behavior.setSkipCollapsed(true);
                // PEEK_HEIGHT_AUTO lets the behavior choose the peek height itself. Combined with
                // skipCollapsed, a downward drag moves the sheet past the peek position instead of
                // resting there.
                behavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                final BottomSheetBehavior<? extends View> finalBehavior = behavior;
                // Keeps the sheet expanded whenever it would collapse
                behavior.addBottomSheetCallback(
                        new BottomSheetBehavior.BottomSheetCallback() {
                            @Override
                            public void onSlide(View view, float slideOffset) {}

                            @Override
                            public void onStateChanged(View view, int newState) {
                                // Only COLLAPSED is reverted; HIDDEN and every other state pass
                                // through, so dismissal by dragging is not blocked here.
                                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                                    finalBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                }
                            }
                        });
            }
        }
    }
}
