package com.ixtebex.settings;

import android.view.inputmethod.EditorInfo;

import app.keyboard.state.SymbolRules;

/** The settings that the suggestion lookups read, taken when the keyboard starts in an editor. */
public final class SettingsValues {
    public final SymbolRules symbolRules;
    public final InputAttributes inputAttributes;

    public SettingsValues(KeyboardSettings settings, EditorInfo editorInfo) {
        this.symbolRules = settings.inputConfig;
        this.inputAttributes = new InputAttributes(settings.autoReplace,
                editorInfo != null && (editorInfo.imeOptions & EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING) != 0);
    }

    /** What the editor and the user allow the suggestions to do. */
    public static final class InputAttributes {
        /** The user lets the keyboard replace a word by its correction (auto_replace). */
        public final boolean autoCorrectEnabled;
        /** The editor asks for no personalized learning (an incognito field). */
        public final boolean privateMode;

        public InputAttributes(boolean autoCorrectEnabled, boolean privateMode) {
            this.autoCorrectEnabled = autoCorrectEnabled;
            this.privateMode = privateMode;
        }
    }
}
