package com.ixtebex.keyboard.input.inputconnection;

/** The words before the one being typed, the nearest first, that a lookup predicts from. */
public final class NgramContext {
    public static final NgramContext EMPTY = new NgramContext();

    public final WordInfo[] prevWords;

    public NgramContext(WordInfo... prevWords) {
        this.prevWords = prevWords;
    }

    public static final class WordInfo {
        public final String word;

        public WordInfo(String word) {
            this.word = word;
        }
    }
}
