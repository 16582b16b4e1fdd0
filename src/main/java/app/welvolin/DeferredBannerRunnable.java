package app.welvolin;

import com.ixtebex.livecricketscore.CricketScoreBannerStackView;

import mediapanel.MediaPreview;

/**
 * Kind 0 advances a banner stack to its next banner. Any other kind ends a media preview's loading
 * state. The target must have the type its kind expects, or the cast fails.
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
                    int index = CricketScoreBannerStackView.DEFAULT_INDEX;
                    view.showNextBanner();
                    return;
                }
            default:
                ((MediaPreview) target).setLoading(false);
                return;
        }
    }
}
