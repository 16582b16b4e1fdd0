/*
 * Binds the cricket banner's auto-retry state, a logo and three dot views, the same shape as the
 * loading state but under the tvRetryStateDot ids. Creation runs inflate, then bind, then the
 * constructor. The constructor's find calls fill the final fields or throw a NullPointerException
 * naming the first id that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/**
 * Views of cricket_banner_retry_state: the banner while a failed fetch is retried, with three
 * animated dots.
 */
public final class CricketRetryStateBinding {
    public final FrameLayout container;
    public final LinearLayout llContent;
    public final ImageView ivLogo;
    public final TextView tvRetryStateDot1;
    public final TextView tvRetryStateDot2;
    public final TextView tvRetryStateDot3;

    /**
     * Every field is assigned here from lookups under container, so the ids are resolved only
     * once, when the binding is made.
     */
    private CricketRetryStateBinding(FrameLayout container) {
        this.container = container;
        this.llContent = find(container, R.id.llContent);
        this.ivLogo = find(container, R.id.ivLogo);
        this.tvRetryStateDot1 = find(container, R.id.tvRetryStateDot1);
        this.tvRetryStateDot2 = find(container, R.id.tvRetryStateDot2);
        this.tvRetryStateDot3 = find(container, R.id.tvRetryStateDot3);
    }

    public FrameLayout getRoot() {
        return container;
    }

    public static CricketRetryStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater receives parent only for layout params; attaching is left to the explicit
        // addView so the flag decides it.
        View view = inflater.inflate(R.layout.cricket_banner_retry_state, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds an inflated cricket_banner_retry_state; a missing view throws naming its id. */
    public static CricketRetryStateBinding bind(View rootView) {
        return new CricketRetryStateBinding((FrameLayout) rootView);
    }

    /**
     * ViewBindings.findChildViewById returns null rather than throwing, so this null check is what
     * produces the exception naming the id.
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
