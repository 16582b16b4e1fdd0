package com.ixtebex.promotedtiles;

/**
 * Where the tiles are shown: above the keyboard, or over the emoji page, where back navigation
 * reselects the current page instead of leaving it.
 */
public abstract class PageState {
    private PageState() {
    }

    /** Tiles shown above the letter keyboard. */
    public static final class KeyboardPage extends PageState {
        public static final KeyboardPage INSTANCE = new KeyboardPage();

        private KeyboardPage() {
        }

        @Override
        public String toString() {
            return "KeyboardPage";
        }
    }

    /** Tiles shown over the emoji page. */
    public static final class EmojiPage extends PageState {
        public static final EmojiPage INSTANCE = new EmojiPage();

        private EmojiPage() {
        }

        @Override
        public String toString() {
            return "EmojiPage";
        }
    }
}
