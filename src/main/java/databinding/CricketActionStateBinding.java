/*
 * Binds a cricket banner state made of a message and a retry action. inflate builds the
 * error-state layout and passes it to bind, which casts the root to FrameLayout. The constructor
 * then fills each field through find. Since find throws on the first id it cannot locate, a
 * finished instance holds no null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/**
 * Views of cricket_banner_error_state and cricket_banner_no_internet_state (same ids): a message
 * with a retry action.
 */
public final class CricketActionStateBinding {
    public final FrameLayout container;
    public final LinearLayout llContent;
    public final ImageView ivLogo;
    public final LinearLayout llAction;
    public final ImageView ivActionIcon;

    private CricketActionStateBinding(FrameLayout container) {
        this.container = container;
        this.llContent = find(container, R.id.llContent);
        this.ivLogo = find(container, R.id.ivLogo);
        this.llAction = find(container, R.id.llAction);
        this.ivActionIcon = find(container, R.id.ivActionIcon);
    }

    public FrameLayout getRoot() {
        return container;
    }

    public static CricketActionStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent's layout params. Adding
        // happens below only on request, and parent must then be non-null.
        View view = inflater.inflate(R.layout.cricket_banner_error_state, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds an inflated cricket_banner_error_state; a missing view throws naming its id. */
    public static CricketActionStateBinding bind(View rootView) {
        return new CricketActionStateBinding((FrameLayout) rootView);
    }

    /**
     * The generic result lets each field take it without a cast. A view of the wrong class at an
     * id fails at that assignment.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
