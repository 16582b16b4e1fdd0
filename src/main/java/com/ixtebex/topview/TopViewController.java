package com.ixtebex.topview;

import candidates.CandidateList;

import featurebutton.FeatureButtonState;

/**
 * Decides what the keyboard's top bar shows (suggestion strip, feature bar or a special content)
 * and hands each new {@link TopViewState} to its listener, which updates the views.
 */
public final class TopViewController {

    /** Implemented by the keyboard service, which owns the candidates and the views. */
    public interface Listener {
        /** The candidates currently offered, or null when there are none. */
        CandidateList getCandidates();

        void onTopViewStateChanged(TopViewState state);

        void onFeatureButtonClick(FeatureButtonState.FeatureButtonType button);
    }

    public final Listener listener;
    public TopViewState state = new TopViewState();
    /** Shown instead of the strip or the feature bar while set. */
    public TopViewContent.Mode content;
    public TopViewState.Suggestions.Kind mode = TopViewState.Suggestions.Kind.DEFAULT;
    /** Whether the strip is wanted rather than the feature bar. */
    public boolean suggestionsVisible;
    public boolean syreLorVisible;
    /** Keeps the strip shown even without candidates. */
    public boolean stickyOpen;
    /** stickyOpen as it was before a gesture forced it; restored by {@link #close()}. */
    public boolean previousStickyOpen;
    public boolean openedByGesture;

    private FeatureButtonState.FeatureButtonType openPanel;
    private long lastAnimationCallId = TopViewState.NO_CALL_ID;
    private TopViewState rendered;

    public TopViewController(Listener listener) {
        this.listener = listener;
    }

    public void setMode(TopViewState.Suggestions.Kind mode) {
        this.mode = mode;
    }

    public void setKeepOpen(boolean keepOpen) {
        stickyOpen = keepOpen;
    }

    /** Rebuilds {@link #state} from the flags, the content and the listener's candidates. */
    public void refreshState() {
        CandidateList candidates = listener.getCandidates();
        if (candidates == null) {
            candidates = CandidateList.EMPTY;
        }
        TopViewContent.Mode shownContent = content;
        // Quick paste shows only while flagged, and an unavailable content shows nothing.
        if (shownContent != null && (!shownContent.isAvailable
                || (shownContent instanceof TopViewContent.Mode.SyreLor && !syreLorVisible))) {
            shownContent = null;
        }
        boolean showSuggestions = shownContent instanceof TopViewContent.Mode.CandidateMode
                || (shownContent == null && suggestionsVisible && (!candidates.isEmpty() || stickyOpen));
        TopViewState previous = state;
        state = new TopViewState(previous.getVisible(), showSuggestions,
                new TopViewState.Suggestions(candidates, mode), shownContent,
                new TopViewState.Panel(openPanel), TopViewState.FeatureIconsState.initial(), previous.keySizeState,
                lastAnimationCallId);
    }

    /** Hands the current state to the listener. */
    public void render() {
        rendered = state;
        listener.onTopViewStateChanged(state);
    }

    public void refresh() {
        refreshState();
        render();
    }

    /** Brings the views in line with the flags, rendering only when the state changed. */
    public void updateViews() {
        refreshState();
        if (!state.equals(rendered)) {
            render();
        }
    }

    /**
     * Drops any special content and open panel. A strip opened by a gesture gives back the sticky
     * flag it replaced.
     */
    public void close() {
        if (openedByGesture) {
            stickyOpen = previousStickyOpen;
            openedByGesture = false;
        }
        content = null;
        syreLorVisible = false;
        openPanel = null;
        state.setVisible(true);
        refresh();
    }

    /** Records the quick-message animation call id seen, so the same animation is not replayed. */
    public void update(Long animationCallId) {
        lastAnimationCallId = animationCallId;
        state.lastAnimationCallId = animationCallId;
    }

    /** Opens the clicked feature's panel and lets the listener act on the click. */
    public void onFeatureButtonClick(FeatureButtonState.FeatureButtonType button) {
        openPanel = button;
        listener.onFeatureButtonClick(button);
        refresh();
    }
}
