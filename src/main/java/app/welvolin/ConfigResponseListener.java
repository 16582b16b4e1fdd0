/*
 * Handles each parsed match response for a banner controller. A null response puts the controller
 * in the Error state. Otherwise a config refetch starts when the response names a newer config
 * time than the cached one. NO_CHANGE then only refreshes the current state's timestamp, while any
 * other status must pass ConfigValidator before it can become a Success state. An invalid match,
 * or one whose check throws, ends in Error.
 */
package app.welvolin;

import android.os.SystemClock;

import com.ixtebex.livecricketscore.CricketScoreBannerController;
import com.ixtebex.livecricketscore.CricketScoreBannerState;

import timber.log.Timber;
import com.android.volley.Response;
import kotlin.Result;
import kotlin.NoWhenBranchMatchedException;

public final class ConfigResponseListener implements Response.Listener {

    public final CricketScoreBannerController controller;

    public ConfigResponseListener(CricketScoreBannerController cricketScoreBannerController) {
        this.controller = cricketScoreBannerController;
    }

    @Override
    public void onResponse(Object obj) {
        CricketScoreBannerController cricketScoreBannerController = this.controller;
        ScoreBannerConfigRepository scoreBannerConfigRepository = cricketScoreBannerController.configCache;

        MatchInfo matchInfo = (MatchInfo) obj;

        if (matchInfo == null) {
            cricketScoreBannerController.setState(CricketScoreBannerState.Error.INSTANCE);
            Timber.e("Response is null", new Object[0]);
            return;
        }

        long jConfigLastUpdatedTime = matchInfo.getConfigLastUpdatedTime();
        scoreBannerConfigRepository.getClass();
        Config configLoadCachedConfig = ScoreBannerConfigRepository.loadCachedConfig();
        // The cached config falls back to a lastUpdatedTime of 0. So with nothing cached, any
        // positive server time such as 5 triggers a fetch, while an equal or older time does not.
        if (jConfigLastUpdatedTime > configLoadCachedConfig.lastUpdatedTime) {
            Timber.Forest appLogger = Timber.Forest;
            appLogger.d("New config found", new Object[0]);

            String str = cricketScoreBannerController.groupId;
            str.getClass();
            // The server time also serves as the unique_id of the config request. The repository
            // skips the fetch while its in-progress flag is set.
            scoreBannerConfigRepository.fetchConfig(matchInfo.getConfigLastUpdatedTime(), str);
        }

        if (matchInfo.getStatus() == MatchUpdateType.NO_CHANGE) {
            CricketScoreBannerState cricketScoreBannerState = cricketScoreBannerController.currentState;
            cricketScoreBannerState.getClass();
            // Only the current state's timestamp moves, to the elapsed-realtime clock. The state
            // object is not replaced, and the method returns before any validation.
            cricketScoreBannerState.timestampMillis = SystemClock.elapsedRealtime();
            Timber.d("No change in response", new Object[0]);
            return;
        }

        ConfigValidator.INSTANCE.getClass();

        Object objFailure;
        try {
            // A null status makes the switch throw NullPointerException, and the catch below
            // treats that like any other failed check.
            MatchUpdateType status = matchInfo.getStatus();
            boolean zIsPlayValid = false;
            switch (status) {
                case STAGES:
                    zIsPlayValid = ConfigValidator.isStagesValid(matchInfo);
                    break;
                case BREAK:
                    // BREAK needs valid teams, messages valid for BREAK (so any bowling-info
                    // message fails) and a valid score.
                    if (ConfigValidator.hasValidTeams(matchInfo) && ConfigValidator.areMessagesValid(matchInfo.getMessages(), MatchUpdateType.BREAK)) {
                        Score score = matchInfo.getScore();
                        if (ConfigValidator.isValidScore(score)) {
                            zIsPlayValid = true;
                        }
                    }
                    break;
                case PLAY:
                    zIsPlayValid = ConfigValidator.isPlayValid(matchInfo);
                    break;
                case NO_CHANGE:
                    zIsPlayValid = true;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            objFailure = zIsPlayValid;
        } catch (Throwable throwable) {
            objFailure = new Result.Failure(throwable);
        }

        // A throwing validator is mapped to false, so it reads exactly like an invalid match.
        Boolean bool = Boolean.FALSE;
        if (objFailure instanceof Result.Failure) {
            objFailure = bool;
        }

        if (((Boolean) objFailure).booleanValue()) {
            Timber.d("Valid MatchInfo: %s", matchInfo);

            MatchInfo matchInfo2 = cricketScoreBannerController.getMatchInfo();
            // A resultId equal to the one already shown means the data is current, so only the
            // timestamp is refreshed.
            if (matchInfo2 != null && matchInfo.getResultId() == matchInfo2.getResultId()) {
                CricketScoreBannerState cricketScoreBannerState2 = cricketScoreBannerController.currentState;
                cricketScoreBannerState2.getClass();
                cricketScoreBannerState2.timestampMillis = SystemClock.elapsedRealtime();
            }

            long resultId = matchInfo.getResultId();
            MatchInfo matchInfo3 = cricketScoreBannerController.getMatchInfo();
            // Only a strictly larger resultId replaces the state, so a repeated or older response
            // never moves the banner back. With no current match the bar is 0. Example: current 7
            // with response 7 gives a timestamp refresh only; response 8 gives Success.
            if (resultId > (matchInfo3 != null ? matchInfo3.getResultId() : 0L)) {
                cricketScoreBannerController.setState(new CricketScoreBannerState.Success(matchInfo));
            }
            return;
        }

        Timber.Forest appLogger2 = Timber.Forest;
        appLogger2.e("Invalid MatchInfo: %s", matchInfo);
        cricketScoreBannerController.setState(CricketScoreBannerState.Error.INSTANCE);
    }
}
