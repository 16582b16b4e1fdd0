package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/**
 * Views of the "turn off Gboard" dialog (layout evne_fen_disable_gboard_dialog): a full-size
 * FrameLayout root holding a card with a title and two buttons.
 */
public final class EvneFenDisableGboardDialogBinding {
    public final FrameLayout rootView;

    /** The dialog card; its parent is the root FrameLayout, so its gravity places it. */
    public final View card;

    public final TextView title;

    public final Button btnTurnOff;

    public final Button btnMaybeLater;

    private EvneFenDisableGboardDialogBinding(FrameLayout rootView, View card, TextView title,
            Button btnTurnOff, Button btnMaybeLater) {
        this.rootView = rootView;
        this.card = card;
        this.title = title;
        this.btnTurnOff = btnTurnOff;
        this.btnMaybeLater = btnMaybeLater;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the dialog layout; with attachToParent the root is added to parent as well. A
     * missing view is reported in a NullPointerException naming it.
     */
    public static EvneFenDisableGboardDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.evne_fen_disable_gboard_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int missingId = R.id.card;
        View card = ViewBindings.findChildViewById(root, missingId);
        if (card != null) {
            missingId = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (title != null) {
                missingId = R.id.btnTurnOff;
                Button btnTurnOff = (Button) ViewBindings.findChildViewById(root, missingId);
                if (btnTurnOff != null) {
                    missingId = R.id.btnMaybeLater;
                    Button btnMaybeLater = (Button) ViewBindings.findChildViewById(root, missingId);
                    if (btnMaybeLater != null) {
                        return new EvneFenDisableGboardDialogBinding(
                                (FrameLayout) root, card, title, btnTurnOff, btnMaybeLater);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(missingId));
    }
}
