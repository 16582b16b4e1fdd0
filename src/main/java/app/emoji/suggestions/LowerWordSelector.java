package app.emoji.suggestions;

import ou.l_2;

// Selects keyword from a ContextWord
public final class LowerWordSelector implements l_2 {
    /**
     * Same as LowerKeywordSelector. Only the name differs; both return the lowercased context
     * word.
     */
    @Override
    public final Object b(Object obj) {
        EmojiSuggestions.ContextWord contextWord = (EmojiSuggestions.ContextWord) obj;
        contextWord.getClass();
        return contextWord.lower;
    }
}
