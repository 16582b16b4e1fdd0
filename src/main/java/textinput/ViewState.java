package textinput;

import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import app.events.KeyboardService;

/**
 * The keyboard's copy of the state of the editor it types into: the selection (selectionStart is
 * the anchor, selectionEnd the cursor; equal when nothing is selected), the composing text it has
 * set, and the connection it writes through. Edits that belong together go between beginBatch and
 * endBatch so the editor applies them at once.
 */
public final class ViewState {
    public final KeyboardService service;
    /** The editor's connection, or null when no editor is bound. */
    public InputConnection connection;
    public int selectionStart;
    public int selectionEnd;
    /** The composing text the keyboard last set in the editor; empty when none. */
    public final StringBuilder composing = new StringBuilder();
    /** How many batches are open; 0 outside of any batch. */
    public int batchDepth;

    public ViewState(KeyboardService service) {
        this.service = service;
        this.connection = service.getCurrentInputConnection();
    }

    /** An open batch edit, returned by beginBatch and handed back to endBatch. */
    public static final class Batch {
        public final InputConnection connection;

        Batch(InputConnection connection) {
            this.connection = connection;
        }
    }

    public boolean hasConnection() {
        return connection != null;
    }

    public boolean hasSelection() {
        return selectionStart != selectionEnd;
    }

    /**
     * Takes the service's current connection and reads the editor's selection from it. The
     * composing text is dropped, since the keyboard has not set any in that editor yet.
     */
    public void reload() {
        connection = service.getCurrentInputConnection();
        composing.setLength(0);
        if (connection == null) {
            return;
        }
        ExtractedText extracted = connection.getExtractedText(new ExtractedTextRequest(), 0);
        if (extracted != null) {
            selectionStart = extracted.startOffset + extracted.selectionStart;
            selectionEnd = extracted.startOffset + extracted.selectionEnd;
        }
    }

    /** Records a selection the editor reported (e.g. from onUpdateSelection). */
    public void onSelectionUpdate(int start, int end) {
        selectionStart = start;
        selectionEnd = end;
    }

    /** Opens a batch edit on the connection, if there is one. */
    public Batch beginBatch() {
        batchDepth++;
        if (connection != null) {
            connection.beginBatchEdit();
        }
        return new Batch(connection);
    }

    /** Closes a batch from beginBatch; a null batch (none was opened) is ignored. */
    public void endBatch(Batch batch) {
        if (batch == null) {
            return;
        }
        batchDepth--;
        if (batch.connection != null) {
            batch.connection.endBatchEdit();
        }
    }

    /** Up to length characters before the cursor, or null without a connection. */
    public CharSequence getTextBeforeCursor(int length) {
        return connection == null ? null : connection.getTextBeforeCursor(length, 0);
    }

    /** Up to length characters after the cursor, or null without a connection. */
    public CharSequence getTextAfterCursor(int length, int flags) {
        return connection == null ? null : connection.getTextAfterCursor(length, flags);
    }

    /** The selected text, or null when nothing is selected or there is no connection. */
    public CharSequence getSelectedText() {
        return connection == null ? null : connection.getSelectedText(0);
    }

    /** Moves the selection in the editor and keeps the new one here. */
    public void setSelection(int start, int end) {
        selectionStart = start;
        selectionEnd = end;
        if (connection != null) {
            connection.setSelection(start, end);
        }
    }
}
