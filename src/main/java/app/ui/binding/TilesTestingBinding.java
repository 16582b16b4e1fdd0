/*
 * Builds a holder for the tiles testing screen's four views under a LinearLayout root. The
 * constructor is private, so inflate is the only way to get one. inflate creates the layout
 * without a parent and looks the views up in order. It returns the holder when all four exist and
 * otherwise throws, naming the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/** Views of activity_tiles_testing, the developer tiles screen. */
public final class TilesTestingBinding {
    public final LinearLayout root;
    public final Button reloadButton;
    public final ProgressBar optionsProgress;
    public final Spinner optionSpinner;
    public final TextView optionOutput;

    private TilesTestingBinding(LinearLayout root, Button reloadButton, ProgressBar optionsProgress,
            Spinner optionSpinner, TextView optionOutput) {
        this.root = root;
        this.reloadButton = reloadButton;
        this.optionsProgress = optionsProgress;
        this.optionSpinner = optionSpinner;
        this.optionOutput = optionOutput;
    }

    /** Inflates without a parent; a missing view is reported by its resource name. */
    public static TilesTestingBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is not attached and the caller must place it itself.
        View root = inflater.inflate(R.layout.activity_tiles_testing, null, false);
        // Set before each lookup so the throw at the end names the view that was missing; if
        // reloadButton is absent, the message names reloadButton.
        int missingId = R.id.reloadButton;
        Button reloadButton = ViewBindings.findChildViewById(root, R.id.reloadButton);
        if (reloadButton != null) {
            missingId = R.id.optionsProgress;
            ProgressBar optionsProgress = ViewBindings.findChildViewById(root, R.id.optionsProgress);
            if (optionsProgress != null) {
                missingId = R.id.optionSpinner;
                Spinner optionSpinner = ViewBindings.findChildViewById(root, R.id.optionSpinner);
                if (optionSpinner != null) {
                    missingId = R.id.optionOutput;
                    TextView optionOutput = ViewBindings.findChildViewById(root, R.id.optionOutput);
                    if (optionOutput != null) {
                        // The cast fails with a ClassCastException if the layout root is not a
                        // LinearLayout.
                        return new TilesTestingBinding((LinearLayout) root, reloadButton, optionsProgress,
                                optionSpinner, optionOutput);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
