package com.ixtebex.topview;

import app.events.KeyboardService;

import candidates.CandidateList;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shares the top bar's current {@link TopViewState} with the views inside the bar, and hands
 * what the user does in them (a picked candidate) back to the keyboard service.
 */
public final class TopViewModel {

    /** A view of the top bar that redraws from each new state. */
    public interface Listener {
        void onTopViewStateChanged(TopViewState topViewState);
    }

    public final KeyboardService service;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private TopViewState state = new TopViewState();

    public TopViewModel(KeyboardService service) {
        this.service = service;
    }

    public TopViewState currentState() {
        return state;
    }

    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Keeps the state the top view controller rendered and passes it to every listener. */
    public void setState(TopViewState topViewState) {
        state = topViewState;
        for (Listener listener : listeners) {
            listener.onTopViewStateChanged(topViewState);
        }
    }

    /**
     * A candidate picked in the strip: the suggestion controller writes it into the editor, then
     * the service refreshes the keyboard state and the suggestions for the new text.
     */
    public void onCandidateClicked(CandidateList.CandidateItem item) {
        if (service.suggestionController.commitCandidate(item)) {
            service.onTextCommitted();
        }
    }
}
