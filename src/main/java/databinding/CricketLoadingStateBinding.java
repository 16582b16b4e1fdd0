/*
 * Binds the cricket banner's loading state, a logo and three dot views. inflate inflates
 * cricket_banner_loading_state, optionally adds it to parent and calls bind, whose FrameLayout
 * cast hands the root to the constructor. Each child is then looked up once, in field order, and
 * stored in a final field.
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
 * Views of cricket_banner_loading_state: the banner while the first score loads, with three
 * animated dots.
 */
public final class CricketLoadingStateBinding {
    public final FrameLayout container;
    public final LinearLayout llContent;
    public final ImageView ivLogo;
    public final TextView tvLoadingStateDot1;
    public final TextView tvLoadingStateDot2;
    public final TextView tvLoadingStateDot3;

    private CricketLoadingStateBinding(FrameLayout container) {
        this.container = container;
        // Lookups run in this order, so when several ids are absent the exception names the first;
        // for example, llContent is reported before ivLogo.
        this.llContent = find(container, R.id.llContent);
        this.ivLogo = find(container, R.id.ivLogo);
        this.tvLoadingStateDot1 = find(container, R.id.tvLoadingStateDot1);
        this.tvLoadingStateDot2 = find(container, R.id.tvLoadingStateDot2);
        this.tvLoadingStateDot3 = find(container, R.id.tvLoadingStateDot3);
    }

    public FrameLayout getRoot() {
        return container;
    }

    public static CricketLoadingStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.cricket_banner_loading_state, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws here.
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds an inflated cricket_banner_loading_state; a missing view throws naming its id. */
    public static CricketLoadingStateBinding bind(View rootView) {
        // A root that is not a FrameLayout fails with ClassCastException here, before any child
        // lookup.
        return new CricketLoadingStateBinding((FrameLayout) rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
