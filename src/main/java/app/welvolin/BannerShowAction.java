/*
 * Expanded-layout counterpart of BannerLoadedAction. An invalid item completes the reveal with
 * false. A valid item is prepared and rendered in the expanded layout before the reveal completes
 * with true.
 */
package app.welvolin;

import com.ixtebex.livecricketscore.CricketScoreBannerView;

import app.suggest.BannerRevealAction;

public final class BannerShowAction implements ou.a_2 {
    public final BannerItem banner;
    public final BannerRevealAction reveal;
    public final CricketScoreBannerView view;
    public final Message2 message;

    public BannerShowAction(BannerItem banner, BannerRevealAction reveal, CricketScoreBannerView view, Message2 message) {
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
            // The reveal completes only after both view calls return, so an exception from either
            // leaves it uncompleted.
            view.prepareExpanded();
            view.renderExpanded(message);
            reveal.complete(Boolean.TRUE);
        }
        return au.h0_2.a;
    }
}
