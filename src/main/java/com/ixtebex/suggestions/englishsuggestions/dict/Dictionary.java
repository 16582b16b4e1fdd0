package com.ixtebex.suggestions.englishsuggestions.dict;

import com.ixtebex.keyboard.input.inputconnection.NgramContext;

import java.util.ArrayList;
import java.util.Locale;

import keyboard.text.InputSnapshot;

import words.WordProperty;

/** A word list of one language that the suggestion lookups read. */
public abstract class Dictionary {
    /** The kinds of a suggestion, in the low byte of its flags. */
    public static final int KIND_TYPED = 0;
    public static final int KIND_CORRECTION = 1;
    public static final int KIND_COMPLETION = 2;
    public static final int KIND_PREDICTION = 7;
    /** Set on a correction close enough to the typed word to replace it. */
    public static final int FLAG_APPROPRIATE_FOR_AUTO_CORRECTION = 0x10000000;

    /** dictType and locale name the dictionary for its subclass; the lookups need neither. */
    public Dictionary(String dictType, Locale locale) {
    }

    public abstract void close();

    /** The word's frequency, -1 when it is not in the dictionary. */
    public abstract int getFrequency(String word);

    /** The highest frequency of the words that differ from word only in case, -1 when none. */
    public abstract int getMaxFrequencyOfExactMatches(String word);

    /** The words predicted to follow the snapshot's previous words. */
    public abstract SuggestionResults getSuggestions(InputSnapshot suggestInput);

    /** The completions and corrections of the typed word, after the context's previous words. */
    public abstract SuggestionResults getSuggestions(String typedWord, NgramContext ngramContext);

    public abstract int getWordId(String word);

    public abstract WordProperty getWordProperty(String query, boolean isBeginningOfSentence);

    public abstract boolean isInDictionary(String word);

    /** A lookup's words, the best first. */
    public static final class SuggestionResults extends ArrayList<Suggestion> {
    }

    public static final class Suggestion {
        public final String word;
        public final int score;
        /** A KIND_* value, with FLAG_APPROPRIATE_FOR_AUTO_CORRECTION where it applies. */
        public final int flags;

        public Suggestion(String word, int score, int flags) {
            this.word = word;
            this.score = score;
            this.flags = flags;
        }
    }
}
