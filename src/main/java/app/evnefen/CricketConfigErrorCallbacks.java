package app.evnefen;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.welvolin.ScoreBannerConfigRepository;

import app.common2.Callback;

/**
 * Callbacks that close the activity, handle cricket config errors and forward cancellation.
 */
public final class CricketConfigErrorCallbacks implements Callback, Response.ErrorListener, androidx.core.os.CancellationSignal.OnCancelListener {
    public final Object target;

    public CricketConfigErrorCallbacks(Object target) {
        this.target = target;
    }

    /**
     * target must be an EvneFenActivity for run(), a ScoreBannerConfigRepository for onErrorResponse() and a Runnable
     * (the cancel action) for onCancel().
     */
    @Override
    public void run() {
        EvneFenActivity outer = (EvneFenActivity) target;
        outer.finish();
    }

    /**
     * Clearing fetchInProgress on error lets the next fetch start; the stored config is left
     * unchanged.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        ((ScoreBannerConfigRepository) target).fetchInProgress = false;
        timber.log.Timber.e(error, "Error fetching cricket config");
    }

    @Override
    public void onCancel() {
        ((Runnable) target).run();
    }
}
