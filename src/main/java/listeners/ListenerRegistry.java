package listeners;

import androidx.compose.runtime.DisposableEffectResult;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Listeners of one kind of value. A composable registers its listener in a DisposableEffect
 * (TaskContinuation, type 1), and the returned Registration removes it again when the effect
 * leaves the composition.
 */
public final class ListenerRegistry {
    /** Safe to change while dispatch runs; a listener added during dispatch gets the next value. */
    public final CopyOnWriteArrayList<Function1> listeners = new CopyOnWriteArrayList<>();

    /** Hands value to every registered listener, in registration order. */
    @SuppressWarnings("unchecked")
    public void dispatch(Object value) {
        for (Function1 listener : listeners) {
            listener.invoke(value);
        }
    }

    public static final class Registration implements DisposableEffectResult {
        public final ListenerRegistry registry;
        public final Function1 listener;

        public Registration(ListenerRegistry registry, Function1 listener) {
            this.registry = registry;
            this.listener = listener;
        }

        @Override
        public void dispose() {
            registry.listeners.remove(listener);
        }
    }
}
