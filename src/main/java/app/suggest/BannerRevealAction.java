/*
 * Wraps one of two callbacks as a Kotlin one-argument function, with kind choosing which. Kind 0
 * hands a DeferredAction to a SuggestionController. Any other kind drives a cricket score banner
 * stack using a Message2 and the Boolean passed to invoke. In that branch, true swaps the two
 * stacked banner views and schedules the hide and re-enable runnables on the stack's handlers;
 * false moves straight to the next banner. Every path returns Unit.
 */
package app.suggest;

import android.os.Handler;
import android.view.View;

import app.welvolin.BannerEnableRunnable;
import app.welvolin.DeferredBannerRunnable;
import app.welvolin.MatchInfo;
import app.welvolin.Message2;
import app.ui.actions.DeferredAction;

import com.ixtebex.livecricketscore.CricketScoreBannerStackView;
import com.ixtebex.livecricketscore.CricketScoreBannerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BannerRevealAction implements Function1 {
    /**
     * The types of target and argument are only checked by the casts in invoke, so a pair that
     * does not match kind fails with ClassCastException when invoked, not when constructed.
     */
    public final int kind; public final Object target, argument;
    public BannerRevealAction(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
    @Override
    public final Object invoke(Object result) {
        switch (kind) {
            case 0 -> {
                SuggestionController controller = (SuggestionController) target;
                DeferredAction command = (DeferredAction) argument;
                controller.runCommand(command);
                return Unit.INSTANCE;
            }
            default -> {
                CricketScoreBannerStackView stackView = (CricketScoreBannerStackView) target;
                Message2 nextMessage = (Message2) argument;
                // Unboxing needs a non-null Boolean result for any kind other than 0.
                boolean isContextMatch = (Boolean)result;
                MatchInfo matchInfo = stackView.currentlyShowingMatchInfo;
                // With no match currently shown there is nothing to reveal, so the call returns
                // without touching the views.
                if (null == matchInfo) return Unit.INSTANCE;
                Handler showHandler = stackView.showHandler;
                // When the stack switches to a newer match, that switch replaces this reveal and
                // nothing else is scheduled.
                if (stackView.maybeSwitchToNewerMatch()) {
                    return Unit.INSTANCE;
                }
                if (isContextMatch) {
                    // Swap the front and back banner views.
                    stackView.bannerViewA.setVisibility(View.INVISIBLE);
                    stackView.bannerViewB.setVisibility(View.VISIBLE);
                    // Exchanging the references after the visibility change keeps bannerViewA
                    // naming the view now visible.
                    CricketScoreBannerView swap = stackView.bannerViewB;
                    stackView.bannerViewB = stackView.bannerViewA;
                    stackView.bannerViewA = swap;
                    // Follow up after the message delay, at least one second.
                    stackView.hideHandler.postDelayed(new DeferredBannerRunnable(0, stackView), Math.max(1000, nextMessage.getDelay()));
                    // Become ready again after the minimum delay, or the delay when no minimum is set.
                    long actualDelay = 0 == nextMessage.getMinDelay() ?
                            Math.max(1000, nextMessage.getDelay()) :
                            Math.max(1000, nextMessage.getMinDelay());
                    stackView.isReady = false;
                    // Clearing pending show callbacks first leaves only the newly posted enable
                    // runnable queued on showHandler.
                    showHandler.removeCallbacksAndMessages(null);
                    showHandler.postDelayed(new BannerEnableRunnable(stackView), actualDelay);
                } else {
                    stackView.showNextBanner();
                }
                return Unit.INSTANCE; }
        }
    }
}
