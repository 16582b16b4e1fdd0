package com.ixtebex.suggestions.nativesuggestions.transliteration;

/** One transliteration lookup run by the offline model. */
public interface TransliterationSession {

    /** Makes the sessions of a transliteration engine. */
    interface Factory {
    }
}
