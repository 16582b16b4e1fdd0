package com.example.android.softkeyboard;

import com.clusterdev.hindikeyboard.R;

/** View ids referred to by a short name. */
public final class ViewIds {
    /**
     * The states of a live cricket score banner, each the id of its container in
     * live_cricket_score. The four status states use the ids CricketScoreBannerStackView passes
     * to CricketScoreBannerView.showState.
     */
    public static final int loadingState = R.id.llLoadingState;
    public static final int retryState = R.id.llAutoRetryState;
    public static final int emptyState = R.id.llErrorState;
    public static final int bowlerState = R.id.llNoInternetState;
    public static final int playState = R.id.layoutPlayState;
    public static final int breakState = R.id.layoutBreakState;
    public static final int stagesState = R.id.layoutStagesState;

    /** Views of other screens. */
    public static final int stickerPromptSend = R.id.stickerPromptSend;
    public static final int btnRetry = R.id.btnRetry;
    public static final int ivClose = R.id.ivClose;
    public static final int loading = R.id.loading;

    private ViewIds() {}
}
