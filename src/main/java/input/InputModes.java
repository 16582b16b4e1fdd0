package input;

import android.text.InputType;

/** Checks on an editor's EditorInfo.inputType. */
public final class InputModes {
    private InputModes() {
    }

    /** Any of the text, number or web password variations. */
    public static boolean isPasswordMode(int inputType) {
        int variation = inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    /** Quick paste can be offered in any real editor, i.e. one whose input class is not TYPE_NULL. */
    public static boolean isSyreLorAllowed(int inputType) {
        return (inputType & InputType.TYPE_MASK_CLASS) != InputType.TYPE_NULL;
    }
}
