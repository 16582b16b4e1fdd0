/*
 * One-argument callback with two behaviours picked by kind. Kind 0 reacts to a remote config fetch
 * result for a SetupScreen. Any other kind binds a CandidateBar state onto a CandidateView. The
 * target given at construction must match the kind, because each branch casts it.
 */
package app.setup;

import app.remoteconfig.RemoteConfigDefaults;
import app.remoteconfig2.FetchContract;

import candidates.CandidateList;

import com.ixtebex.settings.SettingsStore;
import com.ixtebex.topview.CandidateBar;
import com.ixtebex.topview.typing.CandidateView;

import util.ErrorReporter;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.List;

import scrolling.ScrollInfo;

public final class SetupAndViewCallback implements Function1 {

    public final int kind;

    public final Object target;

    public SetupAndViewCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                SetupScreen setupScreen = (SetupScreen) this.target;
                FetchContract.FetchResult status = (FetchContract.FetchResult) obj;
                Unit unit;
                // Once the setup screen has finished by another path, a late fetch result is
                // ignored and only Unit is returned.
                if (!setupScreen.waitingForConfig) {
                    unit = Unit.INSTANCE;
                } else {
                    switch (status) {
                        case FAILED:
                            setupScreen.finish();
                            unit = Unit.INSTANCE;
                            break;
                        case SKIPPED:
                            setupScreen.finish();
                            unit = Unit.INSTANCE;
                            break;
                        case SUCCESS:
                            // A successful fetch calls RemoteConfigDefaults.activate(true) only
                            // when keyboard setup has never completed. Otherwise the screen just
                            // finishes.
                            if (SettingsStore.instance.prefs.getBoolean("keyboard_setup_once", false)) {
                                setupScreen.finish();
                                unit = Unit.INSTANCE;
                                break;
                            }
                            RemoteConfigDefaults.activate(true);
                            setupScreen.finish();
                            unit = Unit.INSTANCE;
                            break;
                        // A status outside the three known ones is reported and yields null
                        // instead of Unit.
                        default:
                            ErrorReporter.report();
                            unit = null;
                            break;
                    }
                }
                return unit;
            }
            default: {
                CandidateBar.CandidateState candidateState = (CandidateBar.CandidateState) this.target;
                CandidateView candidateView = (CandidateView) obj;
                ScrollInfo scrollInfo = candidateState.getScrollInfo();
                List<CandidateList.CandidateItem> candidates = candidateState.getCandidates();
                boolean highlighted = candidateState.isHighlighted();
                candidateView.scrollInfo = scrollInfo;
                candidateView.highlighted = highlighted;
                candidateView.candidates = candidates;
                // Overscroll (OVER_SCROLL_IF_CONTENT_SCROLLS) is allowed only when the scroll info
                // reports scrolling and there are more than three candidates. Otherwise it is set
                // to never.
                candidateView.setOverScrollMode(candidateView.scrollInfo.isScrollable() && candidateView.candidates.size() > 3 ? 1 : 2);
                // New candidates start scrolled to the first item. The user-scrolled flag is reset
                // to match that fresh position before the adapter redraws.
                candidateView.layoutManager.scrollToPositionWithOffset(0, 0);
                candidateView.userScrolled = false;
                candidateView.candidateAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
        }
    }
}
