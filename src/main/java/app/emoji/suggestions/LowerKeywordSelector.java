package app.emoji.suggestions;

import ou.l_2;

// Selects keyword from a ContextWord
public final class LowerKeywordSelector implements l_2 {
    /**
     * This is the transform for joining ContextWords with spaces. Words built by search are
     * already lowercased with Locale.ROOT.
     */
    @Override
    public final Object b(Object obj) {
        EmojiSuggestions.ContextWord contextWord = (EmojiSuggestions.ContextWord) obj;
        contextWord.getClass();
        return contextWord.lower;
    }
}
