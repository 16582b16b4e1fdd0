/*
 * Produces one of two values chosen by the integer given at construction: variant 0 returns a
 * true/false option map, and any other number returns a coroutine dispatcher.
 */
package app.remoteconfig;

import app.jalnero.JalneroThreadFactory;

import com.ixtebex.suggestions.nativesuggestions.transliteration.JalneroTransliteration;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class LazyValueFactory implements Function0 {
    public final int variant;

    public LazyValueFactory(int i) {
        variant = i;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    Boolean trueValue = Boolean.TRUE;
                    Pair trueEntry = new Pair<>("true", trueValue);
                    Boolean falseValue = Boolean.FALSE;
                    // The labels "true" and "false" mapped to the matching Boolean values.
                    return MapsKt.mapOf(trueEntry, new Pair<>("false", falseValue));
                }
            default:
                {
                    JalneroTransliteration.Companion companion = JalneroTransliteration.Companion;
                    // Each call creates a new single-thread executor using JalneroThreadFactory
                    // and wraps it as a coroutine dispatcher.
                    ExecutorService service = Executors.newSingleThreadExecutor(new JalneroThreadFactory());
                    service.getClass();
                    return kotlinx.coroutines.ExecutorsKt.from(service);
                }
        }
    }
}
