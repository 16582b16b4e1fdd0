package emoji;

import emojivariants.EmojiBaseResolver;

import model.Emoji;

/**
 * Text helpers for emoji shown in lists.
 */
public final class EmojiUtils {

    private EmojiUtils() {
    }

    /** The emoji as lists show and type it: the skin tone the user last picked for it, else itself. */
    public static String getDisplayName(String emoji) {
        return EmojiBaseResolver.resolve(Emoji.create(emoji, Emoji.Type.SEARCH, false));
    }
}
