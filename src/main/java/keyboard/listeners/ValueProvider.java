/*
 * Returns a value chosen by kind on each call: 0 gives false, 1 the current signals, 2 a new
 * case-insensitive formatter for UTC offsets, and any other kind the settings store's
 * pendingValue.
 */
package keyboard.listeners;

import java.time.format.DateTimeFormatterBuilder;

import app.remoteconfig2.SignalProperty;
import com.ixtebex.settings.SettingsStore;
import kotlin.jvm.functions.Function0;

/**
 * Supplies one of several values, chosen by kind.
 */
public final class ValueProvider implements Function0 {
    public final int kind;

    public ValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Boolean.FALSE;
            case 1:
                return SignalProperty.getSignals();
            case 2:
                // With pattern +HHmmss and Z as the zero text, a zero offset prints as Z and
                // +05:30 prints as +0530, because zero seconds are left out; a new formatter is
                // built on every call.
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHmmss", "Z")
                        .toFormatter();
            default:
                return SettingsStore.instance.pendingValue;
        }
    }
}
