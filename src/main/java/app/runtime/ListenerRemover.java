package app.runtime;

/**
 * Disposal handle that removes listener from owner.children.
 */
public final class ListenerRemover implements androidx.compose.runtime.DisposableEffectResult {
    public final TransitionController listener;
    public final TransitionController owner;

    public ListenerRemover(TransitionController owner, TransitionController listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public final void dispose() {
        this.owner.children.remove(this.listener);
    }
}
