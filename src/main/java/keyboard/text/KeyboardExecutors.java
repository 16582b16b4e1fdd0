/*
 * Provides one shared single-thread executor, created when the class loads and named through
 * KeyboardThreadFactory.
 */
package keyboard.text;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class KeyboardExecutors {
    public static final ExecutorService executor;
    static {
         // Tasks submitted here run one at a time on one worker thread, in the order they were
         // submitted.
         executor = Executors.newSingleThreadExecutor(new KeyboardThreadFactory());
    }
}
