/*
 * Tracks the active keyboard mode and the alphabetic shift and caps-lock state, and turns mode and
 * shift requests into calls on the listener, which every method casts to KeyboardSwitcher.
 * applyMode picks the letter mode from LanguageState's input mode and then asks for auto shift.
 * handleAutoShift maps caps requests onto onShiftKey, which updates alphaShiftState before
 * notifying the switcher, and symbol modes ignore the shift methods. toggleSymbols moves between
 * letters and symbols, carrying the caps lock across the round trip in shiftedBeforeSymbols and
 * the shifted-symbols page in wasShiftedSymbols.
 */
package app.keyboard.state;

import app.language2.LanguageState;

import app.ui.KeyboardSwitchListener;
import app.ui.KeyboardSwitcher;
import app.ui.MenuItem2;

public final class KeyboardStateManager {
    public boolean hasPendingPopup;
    public final KeyboardSwitchListener listener;
    /**
     * Set by applyMode and the open methods; isSymbols on this value gates every shift method.
     */
    public KeyboardMode keyboardMode = KeyboardMode.LATIN;
    public final ShiftState shiftState = new ShiftState();
    public final ModifierState symbolState = new ModifierState();
    public final AlphaShiftState alphaShiftState = new AlphaShiftState();
    public final KeyboardModeState symbolModeState = new KeyboardModeState();
    /**
     * Caps-lock state saved before leaving the letter keyboard; toggleSymbols restores it on
     * return and then clears it.
     */
    public boolean shiftedBeforeSymbols;
    public boolean suppressAutoShift;
    /**
     * Becomes 0 after applyMode and 1 after either open-symbols method; toString names the values
     * 0 to 5.
     */
    public int switchState = 0;
    /**
     * True when symbols were last left from SYMBOLS_SHIFTED, so the next toggleSymbols reopens
     * that page; cleared once used.
     */
    public boolean wasShiftedSymbols;
    public boolean pendingShiftReset = false;
    /**
     * Reset to -1 by applyMode, rememberShift and both open-symbols methods.
     */
    public int pendingKeyIndex = -1;

    /**
     * Log label for a mode: valid gates everything, and symbol modes get SYMBOLS_ plus the name of
     * symbolShiftMode, where 0, 1 and 2 give UNSHIFT, MANUAL and AUTOMATIC.
     */
    public static final class KeyboardModeState {
        public KeyboardMode mode;
        public boolean valid;

        @Override
        public final String toString() {
            if (!this.valid) {
                return "INVALID";
            }
            KeyboardMode keyboardMode = this.mode;
            String str = null;
            if (keyboardMode == KeyboardMode.EMOJI) {
                return "EMOJI";
            }
            if (keyboardMode == KeyboardMode.HANDWRITING) {
                return "HANDWRITING";
            }
            if (keyboardMode == KeyboardMode.NATIVE_LETTERS) {
                return "NATIVE_LETTERS";
            }
            // Any other mode, LATIN included, reports UNKNOWN.
            if (!keyboardMode.isSymbols()) {
                return "UNKNOWN";
            }
            StringBuilder sb = new StringBuilder("SYMBOLS_");
            int shiftMode = this.symbolShiftMode;
            if (shiftMode == 0) {
                str = "UNSHIFT";
            } else if (shiftMode == 1) {
                str = "MANUAL";
            } else if (shiftMode == 2) {
                str = "AUTOMATIC";
            }
            sb.append(str);
            return sb.toString();
        }

        public boolean locked;
        public int symbolShiftMode;
    }

    public enum DialogType {
        MA_KEY,
        KEYBOARD_CHOOSER_DIALOG,
        UNIFIED_MENU,
        SMART_LANGUAGE_SELECTION,
        HOME_INPUT_LAYOUT_SELECTOR,
        GOTO_ABC_BUTTON
    }

    public KeyboardStateManager(KeyboardSwitchListener switchListener) {
        this.alphaShiftState.state = 0;
        this.listener = switchListener;
    }

    /**
     * Returns to the letter keyboard chosen by the input mode's ordinal: 0 gives LATIN with layout
     * 0, 1 gives HANDWRITING with layout 2000, and 2 gives NATIVE_LETTERS with layout 2001 and the
     * native layout on. Handwriting and native first reset suggestions and input, and any other
     * ordinal leaves keyboardMode unchanged. Every path clears caps lock, pendingKeyIndex and
     * switchState, then passes autoCaps and capsMode to requestAutoShift.
     */
    public final void applyMode(int autoCaps, int capsMode) {
        this.alphaShiftState.setLocked(false);
        this.pendingKeyIndex = -1;
        this.switchState = 0;
        int ordinal = LanguageState.INSTANCE.getInputMode().ordinal();
        KeyboardSwitchListener switchListener = this.listener;
        if (ordinal != 0) {
            if (ordinal == 1) {
                this.keyboardMode = KeyboardMode.HANDWRITING;
                KeyboardSwitcher keyboardSwitcher = (KeyboardSwitcher) switchListener;
                keyboardSwitcher.service.suggestionController.reset();
                keyboardSwitcher.service.resetInput();
                keyboardSwitcher.setKeyboardLayout(2000);
            } else if (ordinal == 2) {
                this.keyboardMode = KeyboardMode.NATIVE_LETTERS;
                KeyboardSwitcher keyboardSwitcher2 = (KeyboardSwitcher) switchListener;
                keyboardSwitcher2.service.suggestionController.reset();
                keyboardSwitcher2.service.resetInput();
                keyboardSwitcher2.setKeyboardLayout(2001);
                keyboardSwitcher2.setNativeLayout(true);
            }
        } else {
            this.keyboardMode = KeyboardMode.LATIN;
            ((KeyboardSwitcher) switchListener).setKeyboardLayout(0);
        }
        ((KeyboardSwitcher) switchListener).requestAutoShift(autoCaps, capsMode);
    }

    /**
     * Does nothing in symbol modes. A capsMode other than -1 is forwarded directly: 2 becomes
     * onShiftKey(2), 3 becomes onShiftKey(3), and any other value becomes onShiftKey(0).
     */
    public final void handleAutoShift(int autoCaps, int capsMode) {
        if (this.keyboardMode.isSymbols()) {
            return;
        }
        if (-1 != capsMode) {
            if (capsMode == 2) {
                onShiftKey(2, false);
                return;
            } else if (capsMode != 3) {
                onShiftKey(0, false);
                return;
            } else {
                onShiftKey(3, false);
                return;
            }
        } else if (this.shiftState.state == 0 && !this.alphaShiftState.isLocked() && this.shiftState.state != 4) {
            if (this.shiftState.state != 0 || autoCaps == 0) {
                onShiftKey(this.shiftState.state == 2 ? 1 : 0, false);
            } else {
                onShiftKey(2, false);
            }
        }
    }

    /**
     * Sets the alpha shift for shiftMode 0 to 3 and tells the switcher; other values, and any call
     * in a symbol mode, change nothing. The switcher gets a different code than the one passed in:
     * 0 sends 0, 1 sends 2, 2 sends 1 and 3 sends 3.
     */
    public final void onShiftKey(int shiftMode, boolean force) {
        int previousMode;
        // previousMode puts the current state on the shiftMode scale (state 3 counts as 2, any
        // other shifted state as 1, otherwise 0), so a request matching the current state sends
        // nothing unless force is set.
        if (!this.keyboardMode.isSymbols()) {
            AlphaShiftState alphaShift = this.alphaShiftState;
            if (alphaShift.state == 3) {
                previousMode = 2;
            } else if (alphaShift.isShifted()) {
                previousMode = 1;
            } else {
                previousMode = 0;
            }
            KeyboardSwitchListener switchListener = this.listener;
            if (shiftMode != 0) {
                if (shiftMode != 1) {
                    if (shiftMode != 2) {
                        if (shiftMode != 3) {
                            return;
                        }
                        // Mode 3 sets shifted and always notifies, without the previousMode check.
                        alphaShift.setShifted(true);
                        ((KeyboardSwitcher) switchListener).setShiftMode(3);
                        return;
                    }
                    // Mode 2 writes state 3 directly, which previousMode later reads back as 2.
                    // Example: two calls to onShiftKey(2, false) notify once, because the second
                    // finds previousMode 2.
                    alphaShift.state = 3;
                    if (shiftMode != previousMode || force) {
                        ((KeyboardSwitcher) switchListener).setShiftMode(1);
                    }
                    return;
                }
                alphaShift.setShifted(true);
                if (shiftMode != previousMode || force) {
                    ((KeyboardSwitcher) switchListener).setShiftMode(2);
                }
                return;
            } else {
                alphaShift.setShifted(false);
                if (shiftMode != previousMode || force) {
                    ((KeyboardSwitcher) switchListener).setShiftMode(0);
                }
                return;
            }
        }
    }

    /**
     * rememberShift saves the caps lock and unlocks before the emoji or more-emoji panel opens.
     */
    public final void openEmojiKeyboard(boolean more) {
        MenuItem2 menuItem2;
        this.keyboardMode = KeyboardMode.EMOJI;
        rememberShift();
        KeyboardSwitchListener switchListener = this.listener;
        if (more) {
            menuItem2 = MenuItem2.MORE_EMOJI;
        } else {
            menuItem2 = MenuItem2.EMOJI;
        }
        ((KeyboardSwitcher) switchListener).openPanel(menuItem2);
    }

    /**
     * Unlike the open-symbols methods, this leaves switchState and caps lock untouched; because
     * NUMPAD counts as a symbol mode, the next toggleSymbols goes back to letters through
     * applyMode.
     */
    public final void openNumpad() {
        this.keyboardMode = KeyboardMode.NUMPAD;
        KeyboardSwitcher keyboardSwitcher = (KeyboardSwitcher) this.listener;
        keyboardSwitcher.service.suggestionController.reset();
        keyboardSwitcher.service.resetInput();
        keyboardSwitcher.setKeyboardLayout(9);
    }

    /**
     * Layout 5 here and 6 in the shifted twin; both unlock caps and set switchState 1, which
     * toString shows as SYMBOL-BEGIN.
     */
    public final void openSymbols() {
        ((KeyboardSwitcher) this.listener).setKeyboardLayout(5);
        this.keyboardMode = KeyboardMode.SYMBOLS;
        this.pendingKeyIndex = -1;
        this.alphaShiftState.setLocked(false);
        this.switchState = 1;
    }

    public final void openSymbolsShifted() {
        ((KeyboardSwitcher) this.listener).setKeyboardLayout(6);
        this.keyboardMode = KeyboardMode.SYMBOLS_SHIFTED;
        this.pendingKeyIndex = -1;
        this.alphaShiftState.setLocked(false);
        this.switchState = 1;
    }

    public final void rememberShift() {
        this.pendingKeyIndex = -1;
        AlphaShiftState alphaShift = this.alphaShiftState;
        this.shiftedBeforeSymbols = alphaShift.isLocked();
        alphaShift.setLocked(false);
    }

    /**
     * Ignored in symbol modes. The switcher is notified by comparing the requested lock with the
     * old one, so setLocked must come last: locking an unlocked state, or locking while state is
     * 5, sends 3, and unlocking a locked state sends 0.
     */
    public final void setShift(boolean locked) {
        if (!this.keyboardMode.isSymbols()) {
            KeyboardSwitchListener switchListener = this.listener;
            AlphaShiftState alphaShift = this.alphaShiftState;
            if (locked && (!alphaShift.isLocked() || alphaShift.state == 5)) {
                ((KeyboardSwitcher) switchListener).setShiftMode(3);
            }
            if (!locked && alphaShift.isLocked()) {
                ((KeyboardSwitcher) switchListener).setShiftMode(0);
            }
            alphaShift.setLocked(locked);
        }
    }

    /**
     * Leaving symbols records whether SYMBOLS_SHIFTED was showing, rebuilds the letter keyboard
     * with applyMode and relocks caps if it was on before. setShift must follow applyMode, because
     * setShift is ignored in symbol modes and applyMode clears the lock.
     */
    public final void toggleSymbols(int autoCaps, int capsMode) {
        if (this.keyboardMode.isSymbols()) {
            this.wasShiftedSymbols = this.keyboardMode == KeyboardMode.SYMBOLS_SHIFTED;
            applyMode(autoCaps, capsMode);
            if (this.shiftedBeforeSymbols) {
                setShift(true);
            }
            this.shiftedBeforeSymbols = false;
            return;
        }
        // Entering symbols saves the lock before the open method clears it. Example: locked LATIN
        // sets shiftedBeforeSymbols to true and symbols open unlocked; toggling back relocks, and
        // the switcher gets setShiftMode(3).
        this.shiftedBeforeSymbols = this.alphaShiftState.isLocked();
        if (this.wasShiftedSymbols) {
            openSymbolsShifted();
        } else {
            openSymbols();
        }
        this.wasShiftedSymbols = false;
    }

    /**
     * Only LATIN prints the alpha shift state; every other mode prints SYMBOLS_SHIFTED or SYMBOLS.
     * switchState values 0 to 5 map to fixed labels, and any other value appends the text null.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[keyboard=");
        if (this.keyboardMode == KeyboardMode.LATIN) {
            sb.append(this.alphaShiftState.toString());
        } else {
            if (this.keyboardMode == KeyboardMode.SYMBOLS_SHIFTED) {
                sb.append("SYMBOLS_SHIFTED");
            } else {
                sb.append("SYMBOLS");
            }
        }
        sb.append(" shift=");
        sb.append(this.shiftState);
        sb.append(" symbol=");
        sb.append(this.symbolState);
        sb.append(" switch=");
        int state = this.switchState;
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    if (state != 3) {
                        if (state != 4) {
                            if (state != 5) {
                                sb.append((String) null);
                            } else {
                                sb.append("MOMENTARY-ALPHA_SHIFT");
                            }
                        } else {
                            sb.append("MOMENTARY-SYMBOL-MORE");
                        }
                    } else {
                        sb.append("MOMENTARY-ALPHA-SYMBOL");
                    }
                } else {
                    sb.append("SYMBOL");
                }
            } else {
                sb.append("SYMBOL-BEGIN");
            }
        } else {
            sb.append("ALPHA");
        }
        sb.append("]");
        return sb.toString();
    }
}
