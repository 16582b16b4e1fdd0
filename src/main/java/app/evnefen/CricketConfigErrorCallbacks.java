package app.evnefen;

import na.q_2;
import na.v_2;

import app.welvolin.ScoreBannerConfigRepository;

import app.common2.Callback;

/**
 * Callbacks that close the activity, handle cricket config errors and forward cancellation.
 */
public final class CricketConfigErrorCallbacks implements Callback, q_2.a_2, w3.d_2.a_2 {
    public final Object target;

    public CricketConfigErrorCallbacks(Object target) {
        this.target = target;
    }

    /**
     * target must be a Holder for call(), a ScoreBannerConfigRepository for d() and an x4.b1_2.a_2
     * for onCancel().
     */
    @Override
    public void call() {
        EvneFenActivity outer = ((EvneFenActivity.Holder) target).outer;
        outer.finish();
    }

    /**
     * Clearing fetchInProgress on error lets the next fetch start; the stored config is left
     * unchanged.
     */
    @Override
    public void d(v_2 error) {
        ((ScoreBannerConfigRepository) target).fetchInProgress = false;
        ww.a_2.a.f(error, "Error fetching cricket config");
    }

    @Override
    public void onCancel() {
        ((x4.b1_2.a_2) target).a();
    }
}
