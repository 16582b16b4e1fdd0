/*
 * Lists the keyboard modes, each with two capability flags. In every listed mode the two flags
 * match, and they are true only for LATIN, NATIVE_LETTERS, SYMBOLS and SYMBOLS_SHIFTED.
 */
package app.keyboard.state;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum KeyboardMode {
    STICKERS(false, false),
    GIF(false, false),
    LATIN(true, true),
    PROMOTED_ITEM_DETAILS(false, false),
    EMOJI(false, false),
    NUMPAD(false, false),
    CLIPBOARD(false, false),
    HANDWRITING(false, false),
    NATIVE_LETTERS(true, true),
    SYMBOLS(true, true),
    SYMBOLS_SHIFTED(true, true),
    UNIFIED_MENU(false, false),
    WRITING_ASSISTANT(false, false);
    
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final boolean supportsCaps;
    private final boolean supportsGoingToSymbols;

    private KeyboardMode(boolean supportsCaps, boolean supportsGoingToSymbols) {
        this.supportsCaps = supportsCaps;
        this.supportsGoingToSymbols = supportsGoingToSymbols;
    }

    public static EnumEntries<KeyboardMode> getEntries() {
        return entries;
    }

    public final boolean getSupportsCaps() {
        return this.supportsCaps;
    }

    public final boolean getSupportsGoingToSymbols() {
        return this.supportsGoingToSymbols;
    }

    /**
     * NUMPAD counts as a symbol mode here even though both its flags are false;
     * KeyboardStateManager uses this check to skip shift handling and to pick the direction of
     * toggleSymbols.
     */
    public final boolean isSymbols() {
        if (this == SYMBOLS || this == SYMBOLS_SHIFTED || this == NUMPAD) {
            return true;
        }
        return false;
    }
}
