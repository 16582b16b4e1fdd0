/*
 * Builds a jn0 from four stored providers each time a() is called. The context provider must be an
 * rn0, and the other three must be b80 instances whose results cast to xn0, t5_2 and z80, or a()
 * throws ClassCastException.
 */
package app.ui.binding;

import com.google.android.gms.internal.mlkit_vision_digital_ink.b80;
import com.google.android.gms.internal.mlkit_vision_digital_ink.c80;
import com.google.android.gms.internal.mlkit_vision_digital_ink.jn0;
import com.google.android.gms.internal.mlkit_vision_digital_ink.rn0;
import com.google.android.gms.internal.mlkit_vision_digital_ink.t5_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.xn0;
import com.google.android.gms.internal.mlkit_vision_digital_ink.z80;

public final class RecognizerProvider implements c80 {
    public final Object contextProvider;
    public final Object sourceProvider;
    public final Object settingsProvider;
    public final Object loggerProvider;

    public RecognizerProvider(Object contextProvider, Object sourceProvider, Object settingsProvider,
            Object loggerProvider) {
        this.contextProvider = contextProvider;
        this.sourceProvider = sourceProvider;
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Calls b() or a() on every provider on each invocation instead of caching the results. Java
     * evaluates the arguments left to right, so the calls run in the order context, source,
     * settings, logger.
     */
    @Override
    public jn0 a() {
        return new jn0(((rn0) this.contextProvider).b(), (xn0) ((b80) this.sourceProvider).a(),
                (t5_2) ((b80) this.settingsProvider).a(), (z80) ((b80) this.loggerProvider).a());
    }
}
