package keyboards;

/**
 * Other keyboard apps the app knows by name, e.g. the competing keyboards that the keyboard switch
 * bug check looks at.
 */
public enum KnownKeyboard {
    GBOARD,
    SWIFTKEY,
    FACEMOJI,
    EMOJI_FONT_KEYBOARD
}
