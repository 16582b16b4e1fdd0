package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/**
 * Views of the keyboard toast (layout keyboard_toast): the root and the message text.
 */
public final class KeyboardToastBinding {
    public final FrameLayout rootView;

    public final TextView toastText;

    /**
     * Private, so instances come only from inflate.
     */
    private KeyboardToastBinding(FrameLayout rootView, TextView toastText) {
        this.rootView = rootView;
        this.toastText = toastText;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the toast layout into parent; with attachToParent the layout is added to parent
     * as well. The layout root must be a FrameLayout.
     */
    public static KeyboardToastBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.keyboard_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        TextView toastText = (TextView) ViewBindings.findChildViewById(root, R.id.toastText);
        if (toastText != null) {
            return new KeyboardToastBinding((FrameLayout) root, toastText);
        }
        // The missing view is reported in a NullPointerException.
        throw new NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(R.id.toastText));
    }
}
