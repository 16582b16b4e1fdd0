/*
 * On disposal, tells the owner controller it was disposed, then reads its state, throwing if that
 * state is null.
 */
package app.runtime;

public final class ViewDisposer implements s0.p0_2 {
    public final TransitionController owner;

    public ViewDisposer(TransitionController owner) {
        this.owner = owner;
    }

    @Override
    public final void d() {
        this.owner.onDisposed();
        this.owner.state.getClass();
    }
}
