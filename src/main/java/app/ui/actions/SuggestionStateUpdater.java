package app.ui.actions;

import android.view.View;

import au.h0_2;

import app.suggest.SuggestionController;

import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.stickers.suggestions.StickerSuggestionsPanel;
import com.ixtebex.stickers.suggestions.StickerSuggestionsView;

/**
 * Applies a SuggestionState to the StickerSuggestionsPanel held in y.
 */
public final class SuggestionStateUpdater extends pu.j implements ou.l_2 {
    public SuggestionStateUpdater(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object b(Object value) {
        SuggestionController.SuggestionState state = (SuggestionController.SuggestionState) value;
        StickerSuggestionsPanel panel = (StickerSuggestionsPanel)this.y;

        // A null state throws NullPointerException before the panel is touched.
        state.getClass();

            if (state instanceof SuggestionController.SuggestionState.HiddenState) {
                // The state's resetSession flag is passed straight to hide.
                panel.hide(((SuggestionController.SuggestionState.HiddenState)state).resetSession);
            } else if (state instanceof SuggestionController.SuggestionState.SuccessState) {
                SuggestionController.SuggestionState.SuccessState success = (SuggestionController.SuggestionState.SuccessState)state;
                SuggestionQuery query = success.stickerSuggestions;

                LazyView lazyView = panel.lazyView;
                if (lazyView != null) {
                    ((LazyView)lazyView).inflateView(StickerSuggestionsView.class);
                    if (pu.k_2.a(query.getOpenExpanded(), Boolean.TRUE)) {
                        // Visibility is set before the view is told how to show itself, and only
                        // this expanded path marks the state expanded.
                        panel.visibility = StickerSuggestionsPanel.PanelVisibility.EXPANDED;

                        StickerSuggestionsView expandedView = panel.suggestionsView;
                        if (expandedView != null) {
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

                    // lazyView is read again after the expand or collapse step.
                    lazyView = panel.lazyView;
                    if (lazyView != null) {
                        ((LazyView)lazyView).setVisibility(View.VISIBLE);
                        StickerSuggestionsPanel.PanelHost host = panel.suggestionsView;
                        if (host != null) {
                            host.setStickerSuggestions(query);
                        }

                        // Shown state is recorded and pendingQuery cleared only after the query
                        // has been handed to the view.
                        panel.stickerSuggestionsState.markShown(query);
                        panel.pendingQuery = null;
                    } else {
                        pu.k_2.e("lazyView");
                        throw null;
                    }
                } else {
                    pu.k_2.e("lazyView");
                    throw null;
                }
            } else {
                // Any other state type ends here and returns null instead of h0_2.a.
                au.l_2.a();
                return null;
            }

        return h0_2.a;
    }
}
