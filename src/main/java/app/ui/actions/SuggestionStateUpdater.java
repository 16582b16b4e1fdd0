/*
 * Applies a suggestion state from the controller to the sticker suggestions panel, which is held
 * as this function reference's receiver. A Hide state hides the panel. A Success state inflates
 * the lazy view, shows it expanded or collapsed, hands the query to the view, records the query as
 * shown and clears any pending query. Any other state throws.
 */
package app.ui.actions;

import android.view.View;

import kotlin.Unit;

import app.suggest.SuggestionController;

import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.stickers.suggestions.StickerSuggestionsPanel;
import com.ixtebex.stickers.suggestions.StickerSuggestionsView;

import kotlin.jvm.internal.Intrinsics;
/**
 * Built as a Kotlin function reference, so it can be passed where a one-argument function is
 * expected and called with each new state.
 */
public final class SuggestionStateUpdater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    /**
     * All arguments go straight to the base class; the receiver must be a StickerSuggestionsPanel,
     * or the cast in invoke fails.
     */
    public SuggestionStateUpdater(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    /** Applies state to the panel (the same as invoke). */
    public final void update(SuggestionController.SuggestionState state) {
        // Goes through invoke, so both entry points behave the same way.
        invoke(state);
    }

    @Override
    public Object invoke(Object value) {
        SuggestionController.SuggestionState state = (SuggestionController.SuggestionState) value;
        StickerSuggestionsPanel panel = (StickerSuggestionsPanel)this.receiver;

        // Throws NullPointerException on a null state before any branch runs.
        state.getClass();

            if (state instanceof SuggestionController.SuggestionState.Hide) {
                // The Hide state's flag is passed straight on to hide.
                panel.hide(((SuggestionController.SuggestionState.Hide)state).resetSessionToNetwork);
            } else if (state instanceof SuggestionController.SuggestionState.Success) {
                SuggestionController.SuggestionState.Success success = (SuggestionController.SuggestionState.Success)state;
                SuggestionQuery query = success.stickerSuggestions;

                LazyView lazyView = panel.lazyView;
                if (lazyView != null) {
                    // The view must be inflated before the panel's suggestionsView is read below,
                    // which is why this runs first.
                    lazyView.inflateView(StickerSuggestionsView.class);
                    // Compared against TRUE, so a null openExpanded is treated as collapsed. For
                    // example, null or FALSE sets COLLAPSED, and only TRUE sets EXPANDED.
                    if (Intrinsics.areEqual(query.getOpenExpanded(), Boolean.TRUE)) {
                        panel.visibility = StickerSuggestionsPanel.PanelVisibility.EXPANDED;

                        StickerSuggestionsView expandedView = panel.suggestionsView;
                        if (expandedView != null) {
                            // A null suggestionsView skips showing, but the visibility field and
                            // the expanded mark are still updated.
                            expandedView.showExpanded(query, false);
                        }

                        panel.stickerSuggestionsState.markExpanded();
                    } else {
                        panel.visibility = StickerSuggestionsPanel.PanelVisibility.COLLAPSED;
                        StickerSuggestionsView collapsedView = panel.suggestionsView;
                        if (collapsedView != null) {
                            collapsedView.showCollapsed(false);
                        }
                    }

                    // The lazy view is read and null-checked again before it is made visible.
                    lazyView = panel.lazyView;
                    if (lazyView != null) {
                        lazyView.setVisibility(View.VISIBLE);
                        StickerSuggestionsPanel.PanelHost host = panel.suggestionsView;
                        if (host != null) {
                            host.setStickerSuggestions(query);
                        }

                        // Runs only after the view has been made visible and given the query;
                        // clearing pendingQuery means a later close stores a fresh one.
                        panel.stickerSuggestionsState.markShown(query);
                        panel.pendingQuery = null;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("lazyView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("lazyView");
                    throw null;
                }
            } else {
                // Any other state type ends here with a NoWhenBranchMatchedException.
                throw new kotlin.NoWhenBranchMatchedException();
            }

        return Unit.INSTANCE;
    }
}
