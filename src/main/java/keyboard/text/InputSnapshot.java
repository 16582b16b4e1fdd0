/*
 * Captures the editor and input state at one moment as an immutable value: the editor state, the
 * n-gram context, a time value, selection and cursor data, the capitalization mode and three mode
 * flags. The three object fields must be non-null; the other fields are primitives and are stored
 * exactly as given.
 */
package keyboard.text;

import com.ixtebex.keyboard.input.inputconnection.NgramContext;

import com.ixtebex.settings.EditorState;

/**
 * Every field is final, so a snapshot never changes once built; a new state needs a new object.
 */
public final class InputSnapshot {
    public final EditorState editorState;
    public final NgramContext ngramContext;
    public final long timeMillis;
    public final boolean hasSelection;
    /**
     * Stored without checks, so negative or out-of-range values pass through unchanged.
     */
    public final int cursorPosition;
    public final CapitalizationMode capitalization;
    public final boolean isAutoCorrect;
    public final boolean isPrediction;
    public final boolean isDoubleSpace;

    public InputSnapshot(EditorState editorState,
                         NgramContext ngramContext,
                         long timeMillis,
                         boolean hasSelection,
                         int cursorPosition,
                         CapitalizationMode capitalization,
                         boolean isAutoCorrect,
                         boolean isPrediction,
                         boolean isDoubleSpace) {
        // These three calls reject null for the object arguments, throwing NullPointerException
        // before any field is set.
        editorState.getClass();
        ngramContext.getClass();
        capitalization.getClass();
        this.editorState = editorState;
        this.ngramContext = ngramContext;
        this.timeMillis = timeMillis;
        this.hasSelection = hasSelection;
        this.cursorPosition = cursorPosition;
        this.capitalization = capitalization;
        this.isAutoCorrect = isAutoCorrect;
        this.isPrediction = isPrediction;
        this.isDoubleSpace = isDoubleSpace;
    }
}
