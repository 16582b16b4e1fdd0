/*
 * Disposal handle: when d runs, it detaches one child controller from its owner's children
 * collection and leaves the owner otherwise unchanged.
 */
package app.runtime;

public final class ListenerRemover implements s0.p0_2 {
    public final TransitionController listener;
    public final TransitionController owner;

    public ListenerRemover(TransitionController owner, TransitionController listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public final void d() {
        this.owner.children.remove(this.listener);
    }
}
