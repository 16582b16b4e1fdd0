package app.ui3;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import b4.g0_2;
import b4.q0_2;

import com.clusterdev.hindikeyboard.R;

import java.util.WeakHashMap;

import app.common2.ActivityUtils;
import app.common2.WindowUtils;

import x4.i0_2;

public abstract class BaseBottomSheetDialogFragment extends com.google.android.material.bottomsheet.c_2 {

    // Whether or not the dialog should be edge-to-edge.
    public final boolean edgeToEdge;

    public BaseBottomSheetDialogFragment() {
        // Delegates so that both constructors set edgeToEdge in the same way.
        this(0);
    }

    // The argument is ignored; edge-to-edge is always enabled.
    public BaseBottomSheetDialogFragment(int defaults) {
        edgeToEdge = true;
    }

    @Override
    public final void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        if (i0_2.H(2)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 0, 2132148551");
        }
        // Style 0 and the sheet theme are set right after super.M.
        E0 = 0;
        F0 = R.style.EvneFenV6BottomSheetTheme;
    }

    @Override
    public final void W() {
        super.W();
        // The dialog or its window may not exist yet; when either lookup is null, the edge-to-edge
        // step is skipped.
        Dialog dialog = this.L0;
        Window window = dialog != null ? dialog.getWindow() : null;
        Dialog dialog2 = this.L0;
        com.google.android.material.bottomsheet.b_2 d =
                dialog2 instanceof com.google.android.material.bottomsheet.b_2
                        ? (com.google.android.material.bottomsheet.b_2) dialog2
                        : null;

        View bottomSheet = window != null && d != null ? d.findViewById(R.id_2.design_bottom_sheet) : null;
        if (window != null && bottomSheet != null) {
            // The window goes edge-to-edge first, and then insets are applied to the sheet view so
            // its content stays clear of the system bars.
            WindowUtils.setEdgeToEdge(window, edgeToEdge, null, 0, 0);
            ActivityUtils.applyInsets(bottomSheet);

            WeakHashMap<View, q0_2> viewMap = g0_2.a;
            g0_2.c_2.c(bottomSheet);
        }
    }

    @Override
    public final Dialog l0(Bundle savedInstanceState) {
        Dialog dialog = super.l0(savedInstanceState);
        // Each dialog gets its own listener, which expands the sheet once it is shown.
        dialog.setOnShowListener(new BottomSheetShowListener());

        return dialog;
    }
}
