package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/**
 * Views of the promoted tiles strip (layout promoted_tiles_view): the container, the back button,
 * the pills row and the tiles list.
 */
public final class PromotedTilesBinding {
    public final LinearLayout container;

    public final ImageView actionButton;

    public final RecyclerView pillsList;

    public final RecyclerView tilesList;

    /**
     * Private, so instances come only from inflate.
     */
    private PromotedTilesBinding(LinearLayout container, ImageView actionButton, RecyclerView pillsList,
            RecyclerView tilesList) {
        this.container = container;
        this.actionButton = actionButton;
        this.pillsList = pillsList;
        this.tilesList = tilesList;
    }

    public LinearLayout getRoot() {
        return container;
    }

    /**
     * Inflates the strip into parent; with attachToParent the layout is added to parent as well.
     */
    public static PromotedTilesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.promoted_tiles_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int missingId = R.id.actionButton;
        ImageView actionButton = (ImageView) ViewBindings.findChildViewById(root, R.id.actionButton);
        if (actionButton != null) {
            missingId = R.id.pillsList;
            RecyclerView pillsList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.pillsList);
            if (pillsList != null) {
                missingId = R.id.tilesList;
                RecyclerView tilesList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.tilesList);
                if (tilesList != null) {
                    return new PromotedTilesBinding((LinearLayout) root, actionButton, pillsList, tilesList);
                }
            }
        }
        // The missing view is reported in a NullPointerException.
        throw new NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(missingId));
    }
}
