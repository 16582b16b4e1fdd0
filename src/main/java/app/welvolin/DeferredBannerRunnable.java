package app.welvolin;

import com.ixtebex.livecricketscore.CricketScoreBannerStackView;

import app.mediasearch.MediaSearchController;

/**
 * Kind 0 advances a banner stack to its next banner. Any other kind ends a media search panel's
 * loading state. The target must have the type its kind expects, or the cast fails.
 */
public final class DeferredBannerRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredBannerRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    CricketScoreBannerStackView view = (CricketScoreBannerStackView) target;
                    view.showNextBanner();
                    return;
                }
            default:
                ((MediaSearchController) target).setLoading(false);
                return;
        }
    }
}
