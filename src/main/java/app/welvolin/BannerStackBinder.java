/*
 * Binds a banner stack view to one controller. The view is cast to the stack view and the
 * controller is stored on it as its viewHolder. Both the primary and the secondary banner of its
 * binding are then bound to that same controller.
 */
package app.welvolin;

import android.view.View;

import com.ixtebex.livecricketscore.CricketScoreBannerController;
import com.ixtebex.livecricketscore.CricketScoreBannerStackView;
import com.ixtebex.livecricketscore.CricketScoreBannerView;

import app.common2.ViewConsumer;
import app.ui.binding.CricketScoreTask;
import checks.Intrinsics;

public final class BannerStackBinder implements ViewConsumer {

    public final CricketScoreBannerController controller;

    public BannerStackBinder(CricketScoreBannerController cricketScoreBannerController) {
        this.controller = cricketScoreBannerController;
    }

    @Override
    public void accept(View view) {
        CricketScoreBannerStackView cricketScoreBannerStackView = (CricketScoreBannerStackView) view;
        CricketScoreBannerController cricketScoreBannerController = this.controller;
        cricketScoreBannerController.getClass();
        // This must happen before the bindings below, because the secondary banner reads the
        // controller back from viewHolder and the null branch throws when it is unset.
        cricketScoreBannerStackView.viewHolder = cricketScoreBannerController;

        CricketScoreTask binding = cricketScoreBannerStackView.binding;
        ((CricketScoreBannerView) binding.bannerPrimary).bindController(cricketScoreBannerController);
        CricketScoreBannerView cricketScoreBannerView = (CricketScoreBannerView) binding.bannerSecondary;
        CricketScoreBannerController cricketScoreBannerViewHolder = cricketScoreBannerStackView.viewHolder;
        if (cricketScoreBannerViewHolder != null) {
            cricketScoreBannerView.bindController(cricketScoreBannerViewHolder);
        } else {
            Intrinsics.throwUninitialized("scoreBannerController");
            throw null;
        }
    }
}
