/*
 * Base for bottom sheet dialogs. On creation it applies the sheet theme, and it installs a show
 * listener that keeps the sheet fully expanded. On start it makes the dialog window edge-to-edge
 * and applies window insets to the sheet view. These lifecycle methods are final, so subclasses
 * cannot alter this setup.
 */
package app.ui3;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.view.ViewCompat;

import com.clusterdev.hindikeyboard.R;

import app.common2.ActivityUtils;
import com.google.android.material.internal.EdgeToEdgeUtils;

public abstract class BaseBottomSheetDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    // Whether or not the dialog should be edge-to-edge.
    public final boolean edgeToEdge;

    public BaseBottomSheetDialogFragment() {
        // The framework recreates fragments through a public no-argument constructor.
        this(0);
    }

    // The argument is ignored; edge-to-edge is always enabled.
    public BaseBottomSheetDialogFragment(int defaults) {
        edgeToEdge = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 and the sheet theme are set right after super.onCreate.
        setStyle(0, R.style.EvneFenV6BottomSheetTheme);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        Dialog dialog2 = getDialog();
        com.google.android.material.bottomsheet.BottomSheetDialog d =
                dialog2 instanceof com.google.android.material.bottomsheet.BottomSheetDialog
                        ? (com.google.android.material.bottomsheet.BottomSheetDialog) dialog2
                        : null;

        // The sheet view is looked up only when there is a window and the dialog is a
        // BottomSheetDialog; otherwise onStart does nothing more.
        View bottomSheet = window != null && d != null ? d.findViewById(com.google.android.material.R.id.design_bottom_sheet) : null;
        if (window != null && bottomSheet != null) {
            EdgeToEdgeUtils.applyEdgeToEdge(window, edgeToEdge);
            ActivityUtils.applyInsets(bottomSheet);

            // Requests a fresh inset dispatch so the sheet view receives insets again after
            // edge-to-edge has been applied.
            ViewCompat.requestApplyInsets(bottomSheet);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener());

        return dialog;
    }
}
