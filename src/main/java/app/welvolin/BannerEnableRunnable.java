/*
 * Sets the stack view's bannersEnabled flag and then refreshes it, so updateBanners already sees
 * the flag as true.
 */
package app.welvolin;

import com.ixtebex.livecricketscore.CricketScoreBannerStackView;

public final class BannerEnableRunnable implements Runnable {
    public final CricketScoreBannerStackView view;

    public BannerEnableRunnable(CricketScoreBannerStackView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        CricketScoreBannerStackView view = this.view;
        view.bannersEnabled = true;
        view.updateBanners();
    }
}
