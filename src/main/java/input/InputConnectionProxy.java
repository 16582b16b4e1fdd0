package input;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import app.events.KeyboardService;

/**
 * The editor the keys type into: the keyboard's own field (for example the media search box) while
 * it is active, else the field of the app the keyboard is shown for. Reads never return null, so a
 * missing editor looks like an empty one.
 */
public final class InputConnectionProxy {
    public final KeyboardService service;

    public InputConnectionProxy(KeyboardService service) {
        this.service = service;
    }

    /** The connection of the active editor, or null when no editor is bound. */
    public final InputConnection get() {
        return service.isInternalEditorActive()
                ? service.internalInputConnection
                : service.getCurrentInputConnection();
    }

    /** The EditorInfo of the active editor, or null when no editor is bound. */
    public final EditorInfo getEditorInfo() {
        return service.isInternalEditorActive()
                ? service.internalEditorInfo
                : service.getCurrentInputEditorInfo();
    }

    /** Up to length characters before the cursor, composing text included. */
    public final CharSequence getTextBeforeCursor(int length) {
        InputConnection connection = get();
        CharSequence text = connection == null ? null : connection.getTextBeforeCursor(length, 0);
        return text == null ? "" : text;
    }

    /** Up to length characters after the cursor. */
    public final CharSequence getTextAfterCursor(int length) {
        InputConnection connection = get();
        CharSequence text = connection == null ? null : connection.getTextAfterCursor(length, 0);
        return text == null ? "" : text;
    }

    /** The selected text, empty when the selection is collapsed. */
    public final CharSequence getSelectedText() {
        InputConnection connection = get();
        CharSequence text = connection == null ? null : connection.getSelectedText(0);
        return text == null ? "" : text;
    }

    /** Commits any composing text as it stands, so nothing in the editor stays underlined. */
    public final void finishComposingText() {
        InputConnection connection = get();
        if (connection != null) {
            connection.finishComposingText();
        }
    }

    /**
     * Keeps any composing text as typed, then commits text after it with the cursor at its end.
     * Returns false when no editor is bound.
     */
    public final boolean commitText(CharSequence text) {
        InputConnection connection = get();
        if (connection == null) {
            return false;
        }
        connection.beginBatchEdit();
        connection.finishComposingText();
        connection.commitText(text, 1);
        connection.endBatchEdit();
        return true;
    }
}
