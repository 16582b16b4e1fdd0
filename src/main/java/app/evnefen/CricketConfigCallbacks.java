/*
 * Routes three unrelated callbacks through one target object. run() sends a click to the
 * EvneFenActivity handler for its current setup step. invoke() passes an ExoPlayer's playlist
 * metadata to a Player.Listener. onResponse() takes a (Config, JSON) pair and either saves the raw
 * JSON under pref_cricket_score_banner_config and preloads logos, or removes that preference.
 */
package app.evnefen;

import app.welvolin.WelvoLinStore;
import app.welvolin.Config;
import app.welvolin.ScoreBannerConfigRepository;

import app.common2.Callback;

import com.android.volley.Response;

/**
 * Callbacks for easy-config step actions, player listener events and cricket config responses.
 */
public final class CricketConfigCallbacks implements Callback, Response.Listener, androidx.media3.common.util.ListenerSet.Event {
    public final Object target;

    public CricketConfigCallbacks(Object target) {
        this.target = target;
    }

    /**
     * run() needs an EvneFenActivity, invoke() a player and onResponse() a ScoreBannerConfigRepository as target; a
     * mismatch throws ClassCastException.
     */
    @Override
    public void run() {
        EvneFenActivity outer = (EvneFenActivity) target;
        SetupStep step = outer.currentStep;
        // Only ENABLE and CHOOSE have a click action; INTRO and CUSTOMIZE do nothing.
        if (step == SetupStep.ENABLE) {
            outer.onEnableClicked();
        } else if (step == SetupStep.CHOOSE) {
            outer.onChooseClicked();
        }
    }

    @Override
    public void invoke(Object response) {
        androidx.media3.exoplayer.ExoPlayer player = (androidx.media3.exoplayer.ExoPlayer) target;
        // Tells the listener the player's playlist metadata.
        ((androidx.media3.common.Player.Listener) response).onPlaylistMetadataChanged(player.getPlaylistMetadata());
    }

    @Override
    public void onResponse(Object response) {
        ScoreBannerConfigRepository repository = (ScoreBannerConfigRepository) target;
        kotlin.Pair pair = (kotlin.Pair) response;

        // Cleared before any check, so the flag is reset on every path, including both early
        // returns.
        repository.fetchInProgress = false;
        Config config = (Config) pair.getFirst();
        String jsonResponse = (String) pair.getSecond();

        timber.log.Timber.d("Cricket config: %s", config);

        // A null config removes the saved banner JSON, so the preference no longer holds an
        // earlier response.
        if (config == null) {
            timber.log.Timber.e("Response is null");
            WelvoLinStore store = (WelvoLinStore) WelvoLinStore.instance.getValue();
            WelvoLinStore.getPrefs(store).edit().remove("pref_cricket_score_banner_config").apply();
            return;
        }

        // A zero lastUpdatedTime is handled like a null config: the saved JSON is removed and
        // nothing is preloaded.
        if (config.lastUpdatedTime == 0L) {
            timber.log.Timber.e("Last updated time is invalid");
            WelvoLinStore store = (WelvoLinStore) WelvoLinStore.instance.getValue();
            WelvoLinStore.getPrefs(store).edit().remove("pref_cricket_score_banner_config").apply();
            return;
        }

        WelvoLinStore store = (WelvoLinStore) WelvoLinStore.instance.getValue();
        // The raw JSON from the pair's second element is saved, not the parsed Config, and logos
        // are preloaded only after this write.
        WelvoLinStore.getPrefs(store).edit().putString("pref_cricket_score_banner_config", jsonResponse).apply();
        repository.preloadLogos();
    }
}
