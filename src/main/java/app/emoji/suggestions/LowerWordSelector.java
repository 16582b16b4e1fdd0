/*
 * Function1 that EmojiSuggestions uses to join context words into lookup phrases, mapping each
 * ContextWord to its lower-cased text.
 */
package app.emoji.suggestions;

import kotlin.jvm.functions.Function1;

// Selects keyword from a ContextWord
public final class LowerWordSelector implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        EmojiSuggestions.ContextWord contextWord = (EmojiSuggestions.ContextWord) obj;
        contextWord.getClass();
        return contextWord.lower;
    }
}
