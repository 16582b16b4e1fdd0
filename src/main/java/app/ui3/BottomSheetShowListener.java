package app.ui3;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.clusterdev.hindikeyboard.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Objects;

/**
 * Makes a bottom sheet dialog open fully expanded and keeps it expanded afterwards.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Objects.requireNonNull(dialogInterface);
        com.google.android.material.bottomsheet.b_2 d =
                dialogInterface instanceof com.google.android.material.bottomsheet.b_2
                        ? (com.google.android.material.bottomsheet.b_2) dialogInterface
                        : null;
        // Does nothing when the dialog is not a b_2 or when its sheet view is not a FrameLayout.
        if (d != null) {
            View bottomSheet = d.findViewById(R.id_2.design_bottom_sheet);
            FrameLayout bottomSheet2 =
                    bottomSheet instanceof FrameLayout ? (FrameLayout) bottomSheet : null;
            if (bottomSheet2 != null) {
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.C(bottomSheet2);
                behavior.H(true);
                behavior.l0 = true;
                behavior.I(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
                // Expanding on show skips the collapsed peek state.
                behavior.J(BottomSheetBehavior.STATE_EXPANDED);
                final BottomSheetBehavior<? extends View> finalBehavior = behavior;
                // Keeps the sheet expanded whenever it would collapse
                behavior.w(
                        new BottomSheetBehavior.d_2() {
                            @Override
                            public void b(View view) {}

                            @Override
                            public void c(View view, int newState) {
                                // Only the collapsed state is overridden, so hiding and dragging
                                // still behave normally.
                                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                                    finalBehavior.J(BottomSheetBehavior.STATE_EXPANDED);
                                }
                            }
                        });
            }
        }
    }
}
