/*
 * Pairs a keyboard service with a coroutine scope in final fields, and gives value equality,
 * hashing and a readable string over both fields.
 */
package app.callbacks;

import app.events.KeyboardService;

import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

/**
 * The keyboard service and coroutine scope a promoted-tiles controller works in, handed together
 * to work that needs both.
 */
public final class ContextAndScope {

    public final KeyboardService context;
    public final CoroutineScope coroutineScope;

    public ContextAndScope(KeyboardService context, CoroutineScope coroutineScope) {
        this.context = context;
        this.coroutineScope = coroutineScope;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContextAndScope)) {
            return false;
        }
        ContextAndScope that = (ContextAndScope) other;
        // Objects.equals lets either field be null; two nulls count as equal.
        return Objects.equals(context, that.context) && Objects.equals(coroutineScope, that.coroutineScope);
    }

    @Override
    public int hashCode() {
        // Matches equals by mixing both fields, with a null field hashing to 0; for example,
        // hashes 5 and 2 give 5 * 31 + 2 = 157.
        return Objects.hashCode(context) * 31 + Objects.hashCode(coroutineScope);
    }

    @Override
    public String toString() {
        return "ContextAndScope(context=" + context + ", coroutineScope=" + coroutineScope + ")";
    }
}
