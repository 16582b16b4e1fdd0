/*
 * Prepares the compact banner for one item and reports through the reveal whether it is shown. An
 * invalid item completes the reveal with false and leaves the views untouched. A valid item shows
 * the loading view, hides the compact container, renders the message compactly and completes with
 * true.
 */
package app.welvolin;

import android.view.View;
import com.ixtebex.livecricketscore.CricketScoreBannerView;

import app.suggest.BannerRevealAction;
import app.ui.binding.ClipboardFragmentBinding;

public final class BannerLoadedAction implements ou.a_2 {
    public final BannerItem banner;
    public final BannerRevealAction reveal;
    public final CricketScoreBannerView view;
    public final Message2 message;

    public BannerLoadedAction(BannerItem banner, BannerRevealAction reveal, CricketScoreBannerView view, Message2 message) {
        this.banner = banner;
        this.reveal = reveal;
        this.view = view;
        this.message = message;
    }

    @Override
    public final Object a() {
        CricketScoreBannerView.Companion companion = CricketScoreBannerView.Companion;
        boolean valid = banner.isValid();
        BannerRevealAction reveal = this.reveal;
        if (!valid) {
            reveal.complete(Boolean.FALSE);
        } else {
            CricketScoreBannerView view = this.view;
            ClipboardFragmentBinding binding = view.binding;
            // BannerBindAction reverses these two visibilities, hiding the loading view and
            // showing the compact container.
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.compactContainer.setVisibility(View.GONE);
            view.renderCompact(message);
            // True is passed only after renderCompact returns. An exception from it leaves the
            // reveal uncompleted.
            reveal.complete(Boolean.TRUE);
        }
        return au.h0_2.a;
    }
}
