package app.runtime;

public final class ViewDisposer implements androidx.compose.runtime.DisposableEffectResult {
    public final TransitionController owner;

    public ViewDisposer(TransitionController owner) {
        this.owner = owner;
    }

    @Override
    public final void dispose() {
        // onDisposed runs first. The getClass call then throws if state is null.
        this.owner.onDisposed();
        this.owner.state.getClass();
    }
}
