/*
 * Callback interface for state changes. It covers slot, visibility, layout and flag changes;
 * start, error, state, completion and cancellation; and items being added or removed or the
 * listener being enabled. NO_OP is one shared instance whose methods all have empty bodies. A
 * caller can hold it as a non-null listener when no reaction is wanted.
 */
package player.events;

import items.Item;

public interface StateListener {
    /**
     * As an interface field it is implicitly public static final, so every use shares this one
     * instance.
     */
    NoOpStateListener NO_OP = new NoOpStateListener();

    void onSlotChanged(int slotId);

    void onVisibilityChanged(boolean visibility);

    /**
     * Layout comes as left, top, width and height, not as right and bottom edges.
     */
    void onLayoutChanged(int left, int top, int width, int height);

    void onFlagChanged(int flag, boolean value);

    void onStarted();

    void onErrorOccurred(int what, String reason);

    void onStateChanged(int playbackState, boolean playWhenReady, int errorCode);

    void onCompleted();

    void onCancelled();

    void onItemAdded(Item item);

    void onItemRemoved(Item item);

    void onEnabledChanged(boolean enabled);

    /**
     * A listener that ignores every callback.
     */
    final class NoOpStateListener implements StateListener {
        /**
         * Each override in this class has an empty body and keeps no reference to its arguments.
         */
        @Override
        public final void onSlotChanged(int slotId) {
        }

        @Override
        public final void onVisibilityChanged(boolean visibility) {
        }

        @Override
        public final void onLayoutChanged(int left, int top, int width, int height) {
        }

        @Override
        public final void onFlagChanged(int flag, boolean value) {
        }

        @Override
        public final void onStarted() {
        }

        @Override
        public final void onErrorOccurred(int what, String reason) {
        }

        @Override
        public final void onStateChanged(int playbackState, boolean playWhenReady, int errorCode) {
        }

        @Override
        public final void onCompleted() {
        }

        @Override
        public final void onCancelled() {
        }

        @Override
        public final void onItemAdded(Item item) {
        }

        @Override
        public final void onItemRemoved(Item item) {
        }

        @Override
        public final void onEnabledChanged(boolean enabled) {
        }
    }
}
