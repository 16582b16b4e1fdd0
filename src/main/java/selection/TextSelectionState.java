package selection;

import textinput.ViewState;

/**
 * Text around the cursor of the current editor, cached so it need not be read through the input
 * connection again for every suggestion refresh. Anything that changes the text drops the cache
 * (sets both fields to null) or dispatches {@link Event.Changed} to read it again.
 */
public final class TextSelectionState {
    /** How many characters on each side of the cursor are kept. */
    public static final int CACHE_LENGTH = 1024;

    /** Text before the cursor, or null when it has to be read again. */
    public static CharSequence cachedTextBefore;
    /** Text after the cursor, or null when it has to be read again. */
    public static CharSequence cachedTextAfter;

    private TextSelectionState() {
    }

    /** Drops the cached text, e.g. when the screen goes off and the input session ends. */
    public static void reset() {
        cachedTextBefore = null;
        cachedTextAfter = null;
    }

    /**
     * Applies event to the cache. On {@link Event.Changed} the text around the cursor is read
     * again from viewState; without an input connection the cache is just dropped.
     */
    public static void dispatch(ViewState viewState, Event event) {
        if (event instanceof Event.Changed) {
            if (viewState == null || !viewState.hasConnection()) {
                reset();
                return;
            }
            cachedTextBefore = viewState.getTextBeforeCursor(CACHE_LENGTH);
            cachedTextAfter = viewState.getTextAfterCursor(CACHE_LENGTH, 0);
        }
    }

    /** Something that happened to the editor's text. */
    public abstract static class Event {
        private Event() {
        }

        /** The text or the cursor position changed. */
        public static final class Changed extends Event {
            public static final Changed INSTANCE = new Changed();

            private Changed() {
            }

            @Override
            public String toString() {
                return "Changed";
            }
        }
    }
}
