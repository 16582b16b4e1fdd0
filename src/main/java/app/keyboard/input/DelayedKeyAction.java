/*
 * Wraps a KeyboardConfig and a boolean so that a later call to a() hands both to the config's
 * handler through handleConfig and returns h0_2.a.
 */
package app.keyboard.input;

import au.h0_2;

    /*
     * Delayed key action
     */
    public final class DelayedKeyAction implements ou.a_2 {
        public final KeyboardConfig config;
        public final boolean didReceiveCandidates;

        public DelayedKeyAction(KeyboardConfig config, boolean didReceiveCandidates) {
            this.config = config;
            this.didReceiveCandidates = didReceiveCandidates;
        }

        @Override
        public final Object a() {
            boolean didReceiveCandidates = this.didReceiveCandidates;
            KeyboardConfig config = this.config;
            // Both values come from the constructor and cannot be reassigned afterwards, since the
            // fields are final.
            config.handler.handleConfig(config, didReceiveCandidates);
            return h0_2.a;
        }
    }
