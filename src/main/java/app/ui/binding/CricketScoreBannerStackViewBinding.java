/*
 * Inflates and binds the layout that holds two score banners. inflate always inflates without
 * attaching, adds the view to parent itself when asked, and then calls bind. bind looks up banner
 * 1 and then banner 2, and throws naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.livecricketscore.CricketScoreBannerView;

/** Views of cricket_score_banner_stack_view: the two banners CricketScoreBannerStackView swaps. */
public final class CricketScoreBannerStackViewBinding {
    public final FrameLayout root;
    public final CricketScoreBannerView cricketScoreBannerView1;
    public final CricketScoreBannerView cricketScoreBannerView2;

    public CricketScoreBannerStackViewBinding(FrameLayout root, CricketScoreBannerView cricketScoreBannerView1,
                                              CricketScoreBannerView cricketScoreBannerView2) {
        this.root = root;
        this.cricketScoreBannerView1 = cricketScoreBannerView1;
        this.cricketScoreBannerView2 = cricketScoreBannerView2;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static CricketScoreBannerStackViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                             boolean attachToParent) {
        // Passing parent with attach set to false lets the root take layout parameters from
        // parent. Attaching is done separately below, and parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.cricket_score_banner_stack_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds an inflated cricket_score_banner_stack_view; a missing banner throws naming its id. */
    public static CricketScoreBannerStackViewBinding bind(View rootView) {
        // id always holds the id being checked. If banner 1 is found but banner 2 isn't, id is
        // still cricketScoreBannerView2 when the throw below runs, so that is the id the message
        // names.
        int id = R.id.cricketScoreBannerView1;
        CricketScoreBannerView first = ViewBindings.findChildViewById(rootView, id);
        if (first != null) {
            id = R.id.cricketScoreBannerView2;
            CricketScoreBannerView second = ViewBindings.findChildViewById(rootView, id);
            if (second != null) {
                // A root that is not a FrameLayout throws ClassCastException here.
                return new CricketScoreBannerStackViewBinding((FrameLayout) rootView, first, second);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
