package emojivariants;

import model.Emoji;

import skintone.SkinTonePreferences;

/**
 * Chooses the form an emoji is shown and typed in: the skin tone variant the user saved for it,
 * if it takes skin tones and one was saved, else the emoji itself.
 */
public final class EmojiBaseResolver {

    private EmojiBaseResolver() {
    }

    public static String resolve(Emoji emoji) {
        if (SkinTonePreferences.supportsSkinTone(emoji)) {
            String saved = SkinTonePreferences.getSkinTone(emoji.text);
            if (saved != null) {
                return saved;
            }
        }
        return emoji.value;
    }
}
