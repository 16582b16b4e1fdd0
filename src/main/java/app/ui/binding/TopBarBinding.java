package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/**
 * Holds the views of the keyboard's top bar: the bar itself and the menu area inside it.
 */
public final class TopBarBinding {
    public final LinearLayout root;

    public final View menuView;

    public TopBarBinding(LinearLayout root, View menuView) {
        this.root = root;
        this.menuView = menuView;
    }

    /**
     * rootView must be the bar's LinearLayout. A missing menu view is reported by resource name.
     */
    public static TopBarBinding bind(View rootView) {
        View menuView = ViewBindings.findChildViewById(rootView, R.id.menuView);
        if (menuView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.menuView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new TopBarBinding((LinearLayout) rootView, menuView);
    }
}
