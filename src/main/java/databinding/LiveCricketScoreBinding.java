/*
 * Binds every view of one live cricket score banner. inflate inflates live_cricket_score,
 * optionally attaches it, and calls bind, which casts the root to FrameLayout for the constructor.
 * The constructor resolves each id once through find, which throws on any missing id, and passes
 * the roots of the status includes and share buttons to their own bindings. All fields are final
 * and set in that one pass, so the binding never re-queries the tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/**
 * Views of live_cricket_score, one score banner: the play, break and stages layouts and the four
 * status states (each an include bound by its own binding).
 */
public final class LiveCricketScoreBinding {
    /**
     * root is the banner's outer FrameLayout and the container every other field is searched
     * under.
     */
    public final FrameLayout root;
    public final View viewBannerBackground;
    public final View viewBannerShape;
    public final CricketLoadingStateBinding loadingState;
    public final CricketRetryStateBinding retryState;
    public final CricketActionStateBinding emptyState;
    public final CricketActionStateBinding bowlerState;
    /**
     * Top-level containers for the three content layouts. Their children are also fields, but
     * those are found directly from root rather than from these containers.
     */
    public final FrameLayout layoutPlayState;
    public final View viewPlayBackground;
    public final LinearLayout llPlayContent;
    public final ImageView ivLogoPlay;
    public final View viewPlayScoreBackground;
    public final TextView tvPlayBattingScore;
    public final TextView tvPlayScore;
    public final TextView tvPlayOvers;
    public final TextView tvPlayOtherScore;
    public final TextView tvPlayTarget;
    public final ImageView ivStrikerIndicator1;
    public final TextView tvBatter1Name;
    public final TextView tvBatter1Score;
    public final ImageView ivStrikerIndicator2;
    public final TextView tvBatter2Name;
    public final TextView tvBatter2Score;
    public final LinearLayout llPlayMessage;
    public final TextView tvPlayMessage;
    public final LinearLayout llPlayMessageMultiLine;
    public final TextView tvPlayMessageLine1;
    public final TextView tvPlayMessageLine2;
    public final LinearLayout llBowlingInfo;
    public final ImageView ivBowlingIcon;
    public final TextView tvBowlerFigures;
    public final RecyclerView rvBallByBall;
    public final LinearLayout llPlayAd;
    public final ImageView ivAdPlayState;
    public final ShareStateBinding ivSharePlayState;
    public final FrameLayout layoutBreakState;
    public final View viewBreakBackground;
    public final LinearLayout llBreakContent;
    public final ImageView ivLogoBreak;
    public final View viewBreakScoreBackground;
    public final TextView tvScoreLabel;
    public final TextView tvBreakBattingScore;
    public final TextView tvBreakScore;
    public final TextView tvBreakOvers;
    public final TextView tvScoreSecondaryLabel;
    public final TextView tvBreakOtherScore;
    public final TextView tvBreakTarget;
    public final LinearLayout llBreakMessage;
    public final TextView tvBreakMessage;
    public final TextView tvBreakMessageLine1;
    public final TextView tvBreakMessageLine2;
    public final ShareStateBinding ivShareBreakState;
    public final LinearLayout llBreakAd;
    public final LinearLayout llBreakAdsContent;
    public final ImageView ivLogoBreakAds;
    public final ImageView ivAdBreakState;
    public final ShareStateBinding ivShareBreakAdsState;
    public final FrameLayout layoutStagesState;
    public final View viewStagesBackground;
    public final LinearLayout llStagesContent;
    public final ImageView ivLogoStages;
    public final LinearLayout llStagesMessage;
    public final TextView tvStagesMessageLine1;
    public final TextView tvStagesMessageLine2;
    public final ShareStateBinding ivShareStagesState;

    /**
     * Lookups follow field order, so if both tvPlayScore and tvBreakScore were absent, the
     * exception would name tvPlayScore.
     */
    private LiveCricketScoreBinding(FrameLayout root) {
        this.root = root;
        this.viewBannerBackground = find(root, R.id.viewBannerBackground);
        this.viewBannerShape = find(root, R.id.viewBannerShape);
        // Each status include is found by its include id first and then bound from that root. The
        // children it searches for, such as llContent and ivLogo, which every state repeats,
        // therefore resolve inside that state only.
        this.loadingState = CricketLoadingStateBinding.bind(find(root, R.id.llLoadingState));
        this.retryState = CricketRetryStateBinding.bind(find(root, R.id.llAutoRetryState));
        // emptyState is bound from the llErrorState include and bowlerState from
        // llNoInternetState. Both reuse CricketActionStateBinding, whose bind only casts and looks
        // up children, so the same class serves either layout.
        this.emptyState = CricketActionStateBinding.bind(find(root, R.id.llErrorState));
        this.bowlerState = CricketActionStateBinding.bind(find(root, R.id.llNoInternetState));
        // Play-state views: the score block, both batters with their striker indicators, the
        // single- and multi-line message rows, bowler figures, the ball-by-ball list and the ad
        // slot.
        this.layoutPlayState = find(root, R.id.layoutPlayState);
        this.viewPlayBackground = find(root, R.id.viewPlayBackground);
        this.llPlayContent = find(root, R.id.llPlayContent);
        this.ivLogoPlay = find(root, R.id.ivLogoPlay);
        this.viewPlayScoreBackground = find(root, R.id.viewPlayScoreBackground);
        this.tvPlayBattingScore = find(root, R.id.tvPlayBattingScore);
        this.tvPlayScore = find(root, R.id.tvPlayScore);
        this.tvPlayOvers = find(root, R.id.tvPlayOvers);
        this.tvPlayOtherScore = find(root, R.id.tvPlayOtherScore);
        this.tvPlayTarget = find(root, R.id.tvPlayTarget);
        this.ivStrikerIndicator1 = find(root, R.id.ivStrikerIndicator1);
        this.tvBatter1Name = find(root, R.id.tvBatter1Name);
        this.tvBatter1Score = find(root, R.id.tvBatter1Score);
        this.ivStrikerIndicator2 = find(root, R.id.ivStrikerIndicator2);
        this.tvBatter2Name = find(root, R.id.tvBatter2Name);
        this.tvBatter2Score = find(root, R.id.tvBatter2Score);
        this.llPlayMessage = find(root, R.id.llPlayMessage);
        this.tvPlayMessage = find(root, R.id.tvPlayMessage);
        this.llPlayMessageMultiLine = find(root, R.id.llPlayMessageMultiLine);
        this.tvPlayMessageLine1 = find(root, R.id.tvPlayMessageLine1);
        this.tvPlayMessageLine2 = find(root, R.id.tvPlayMessageLine2);
        this.llBowlingInfo = find(root, R.id.llBowlingInfo);
        this.ivBowlingIcon = find(root, R.id.ivBowlingIcon);
        this.tvBowlerFigures = find(root, R.id.tvBowlerFigures);
        // rvBallByBall is only located here; this binding sets no adapter or layout manager on it.
        this.rvBallByBall = find(root, R.id.rvBallByBall);
        this.llPlayAd = find(root, R.id.llPlayAd);
        this.ivAdPlayState = find(root, R.id.ivAdPlayState);
        // The share button's view is located under root by its own id and then wrapped by
        // ShareStateBinding.bind. The banner keeps one such binding for each of the play, break,
        // break-ad and stages layouts.
        this.ivSharePlayState = ShareStateBinding.bind(find(root, R.id.ivSharePlayState));
        // Break-state views mirror the play block's scores and messages but add score labels and a
        // separate ad block with its own logo and share button.
        this.layoutBreakState = find(root, R.id.layoutBreakState);
        this.viewBreakBackground = find(root, R.id.viewBreakBackground);
        this.llBreakContent = find(root, R.id.llBreakContent);
        this.ivLogoBreak = find(root, R.id.ivLogoBreak);
        this.viewBreakScoreBackground = find(root, R.id.viewBreakScoreBackground);
        this.tvScoreLabel = find(root, R.id.tvScoreLabel);
        this.tvBreakBattingScore = find(root, R.id.tvBreakBattingScore);
        this.tvBreakScore = find(root, R.id.tvBreakScore);
        this.tvBreakOvers = find(root, R.id.tvBreakOvers);
        this.tvScoreSecondaryLabel = find(root, R.id.tvScoreSecondaryLabel);
        this.tvBreakOtherScore = find(root, R.id.tvBreakOtherScore);
        this.tvBreakTarget = find(root, R.id.tvBreakTarget);
        this.llBreakMessage = find(root, R.id.llBreakMessage);
        this.tvBreakMessage = find(root, R.id.tvBreakMessage);
        this.tvBreakMessageLine1 = find(root, R.id.tvBreakMessageLine1);
        this.tvBreakMessageLine2 = find(root, R.id.tvBreakMessageLine2);
        this.ivShareBreakState = ShareStateBinding.bind(find(root, R.id.ivShareBreakState));
        this.llBreakAd = find(root, R.id.llBreakAd);
        this.llBreakAdsContent = find(root, R.id.llBreakAdsContent);
        this.ivLogoBreakAds = find(root, R.id.ivLogoBreakAds);
        this.ivAdBreakState = find(root, R.id.ivAdBreakState);
        this.ivShareBreakAdsState = ShareStateBinding.bind(find(root, R.id.ivShareBreakAdsState));
        // Stages-state views: a logo, a two-line message and a share button, with no score fields.
        this.layoutStagesState = find(root, R.id.layoutStagesState);
        this.viewStagesBackground = find(root, R.id.viewStagesBackground);
        this.llStagesContent = find(root, R.id.llStagesContent);
        this.ivLogoStages = find(root, R.id.ivLogoStages);
        this.llStagesMessage = find(root, R.id.llStagesMessage);
        this.tvStagesMessageLine1 = find(root, R.id.tvStagesMessageLine1);
        this.tvStagesMessageLine2 = find(root, R.id.tvStagesMessageLine2);
        this.ivShareStagesState = ShareStateBinding.bind(find(root, R.id.ivShareStagesState));
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Same inflate pattern as the state bindings: layout params come from parent, attachment
     * happens only when asked, then bind does the lookups.
     */
    public static LiveCricketScoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.live_cricket_score, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds an inflated live_cricket_score; a missing view throws naming its id. */
    public static LiveCricketScoreBinding bind(View rootView) {
        // Nothing is looked up until the constructor runs; the cast fails first if the root is not
        // a FrameLayout.
        return new LiveCricketScoreBinding((FrameLayout) rootView);
    }

    /**
     * Returning the inferred type lets every assignment above skip a cast. Since the type is not
     * checked here, a view of the wrong class at an id surfaces as ClassCastException at its
     * field.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
