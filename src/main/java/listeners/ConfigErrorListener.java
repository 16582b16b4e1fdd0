package listeners;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixtebex.livecricketscore.CricketScoreBannerController;
import com.ixtebex.livecricketscore.CricketScoreBannerState;

import timber.log.Timber;

/**
 * Error side of the score request (ConfigResponseListener is the success side). No connection
 * shows NoInternet; a timeout or server error shows AutoRetry, since the next poll may succeed;
 * anything else (such as a parse error) shows Error. The controller's one-minute grace decides
 * whether the state is applied.
 */
public final class ConfigErrorListener implements Response.ErrorListener {
    public final CricketScoreBannerController controller;

    public ConfigErrorListener(CricketScoreBannerController controller) {
        this.controller = controller;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Timber.Forest.e(error, "Live score request failed");
        if (error instanceof NoConnectionError) {
            controller.setState(CricketScoreBannerState.NoInternet.INSTANCE);
        } else if (error instanceof TimeoutError || error instanceof ServerError) {
            controller.setState(CricketScoreBannerState.AutoRetry.INSTANCE);
        } else {
            controller.setState(CricketScoreBannerState.Error.INSTANCE);
        }
    }
}
