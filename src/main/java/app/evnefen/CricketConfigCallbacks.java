package app.evnefen;

import app.welvolin.WelvoLinStore;
import app.welvolin.Config;
import app.welvolin.ScoreBannerConfigRepository;

import app.common2.Callback;

import na.q_2;

/**
 * Callbacks for easy-config step actions, player listener events and cricket config responses.
 */
public final class CricketConfigCallbacks implements Callback, q_2.b_2, l5.p_2.a_2 {
    public final Object target;

    public CricketConfigCallbacks(Object target) {
        this.target = target;
    }

    /**
     * call() needs a Holder, b() a player and f() a ScoreBannerConfigRepository as target; a
     * mismatch throws ClassCastException.
     */
    @Override
    public void call() {
        EvneFenActivity outer = ((EvneFenActivity.Holder) target).outer;
        SetupStep step = outer.currentStep;
        // Steps other than ENABLE and CHOOSE ignore the click.
        if (step == SetupStep.ENABLE) {
            outer.onEnableClicked();
        } else if (step == SetupStep.CHOOSE) {
            outer.onChooseClicked();
        }
    }

    @Override
    public void b(Object response) {
        androidx.media3.exoplayer.d_2 player = (androidx.media3.exoplayer.d_2) target;
        ((i5.a0_2.c_2) response).Y(player.R);
    }

    @Override
    public void f(Object response) {
        ScoreBannerConfigRepository repository = (ScoreBannerConfigRepository) target;
        au.q_2 pair = (au.q_2) response;

        // Cleared before any check so a new fetch can start whatever the response holds.
        repository.fetchInProgress = false;
        Config config = (Config) pair.x;
        String jsonResponse = (String) pair.y;

        ww.a_2.a.a("Cricket config: %s", config);

        // A null config or a zero lastUpdatedTime removes the stored config, so an earlier one is
        // not kept.
        if (config == null) {
            ww.a_2.a.d("Response is null");
            WelvoLinStore store = (WelvoLinStore) WelvoLinStore.instance.getValue();
            WelvoLinStore.getPrefs(store).edit().remove("pref_cricket_score_banner_config").apply();
            return;
        }

        if (config.lastUpdatedTime == 0L) {
            ww.a_2.a.d("Last updated time is invalid");
            WelvoLinStore store = (WelvoLinStore) WelvoLinStore.instance.getValue();
            WelvoLinStore.getPrefs(store).edit().remove("pref_cricket_score_banner_config").apply();
            return;
        }

        WelvoLinStore store = (WelvoLinStore) WelvoLinStore.instance.getValue();
        // The raw JSON is stored, not the parsed Config; logos are preloaded only after a valid
        // config.
        WelvoLinStore.getPrefs(store).edit().putString("pref_cricket_score_banner_config", jsonResponse).apply();
        repository.preloadLogos();
    }
}
