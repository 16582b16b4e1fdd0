package app.keyboard.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

    /*
     * Delayed key action
     */
    public final class DelayedKeyAction implements Function0 {
        public final KeyboardConfig config;
        public final boolean didReceiveCandidates;

        public DelayedKeyAction(KeyboardConfig config, boolean didReceiveCandidates) {
            this.config = config;
            this.didReceiveCandidates = didReceiveCandidates;
        }

        /**
         * Hands the config back to its own handler along with the flag captured at construction,
         * so the deferred call sees the values from that moment.
         */
        @Override
        public final Object invoke() {
            boolean didReceiveCandidates = this.didReceiveCandidates;
            KeyboardConfig config = this.config;
            config.handler.handleConfig(config, didReceiveCandidates);
            return Unit.INSTANCE;
        }
    }
