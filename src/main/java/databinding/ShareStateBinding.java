/*
 * Binds the share button's views. inflate builds the view tree, adds it to parent only when asked,
 * and passes it to bind. bind casts the root to FrameLayout and looks up each required child by
 * id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/**
 * Views of share_state, the share button of a score banner: its icon, or a spinner while a share
 * loads.
 */
public final class ShareStateBinding {
    public final FrameLayout root;
    public final ProgressBar pbLoading;
    public final FrameLayout icShareIconContainer;
    public final ImageView ivShareIcon;

    private ShareStateBinding(FrameLayout root) {
        this.root = root;
        this.pbLoading = find(root, R.id.pbLoading);
        this.icShareIconContainer = find(root, R.id.icShareIconContainer);
        this.ivShareIcon = find(root, R.id.ivShareIcon);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ShareStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false, so inflate returns the layout's own root rather than
        // parent. Adding it by hand then keeps that root for bind's FrameLayout cast.
        View view = inflater.inflate(R.layout.share_state, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds an inflated share_state; a missing view throws naming its id. */
    public static ShareStateBinding bind(View rootView) {
        // Throws ClassCastException if the inflated root is not a FrameLayout.
        return new ShareStateBinding((FrameLayout) rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        // Null when no view under rootView carries id, which the next check turns into the
        // exception.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
