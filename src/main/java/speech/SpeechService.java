package speech;

/**
 * Holds the state code of a speech service and tells an observer when it changes. app.voice.TaskRunnable
 * (kind 1) posts updateState(2) to it.
 */
public final class SpeechService {
    /** Receives each new state code. */
    public interface StateObserver {
        void onStateChanged(int state);
    }

    public int state;
    public StateObserver observer;

    public SpeechService(StateObserver observer) {
        this.observer = observer;
    }

    /** Records the new state and, if it differs from the current one, reports it to the observer. */
    public final void updateState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (observer != null) {
            observer.onStateChanged(newState);
        }
    }
}
