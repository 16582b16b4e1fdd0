/*
 * Checks two drag gestures on the main keyboard view under Robolectric. A drag on the space bar
 * moves the cursor without typing anything, and a drag from key -5 removes whole words. Each test
 * fills a field through startWith, drags with KeyboardTypingTest.drag, and then reads the field's
 * selection or text.
 */
package app.keyboard.input2;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.events.KeyboardService;
import app.events.KeyboardTypingTest;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;

/** Drags on the space bar move the cursor; a drag left from delete selects words and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class TextGesturesTest {
    /**
     * Puts the cursor at the end of text before the keyboard starts, so every drag begins after
     * the last character; for "hello" that is offset 5.
     */
    private static KeyboardService startWith(EditText field, String text) {
        field.setText(text);
        field.setSelection(text.length());
        return KeyboardTypingTest.startKeyboardFor(field);
    }

    @Test
    public void draggingTheSpaceBarMovesTheCursorACharacterPerStep() {
        EditText field = KeyboardTypingTest.newField();
        KeyboardService service = startWith(field, "hello");
        MainKeyboardView keys = service.mKeyboardSwitcher.getMainKeyboardView();
        // The drag starts one unit beyond THIRTY_DP and then covers two TEN_DP steps, so the
        // cursor moves two characters left, from 5 to 3, which puts it between "hel" and "lo".
        int start = -(TextGestureHandler.THIRTY_DP + 1);
        KeyboardTypingTest.drag(keys, ' ', start, start - 2 * TextGestureHandler.TEN_DP);
        assertEquals(3, field.getSelectionStart());
        // The drag typed no space; the next key goes in at the new cursor.
        KeyboardTypingTest.tap(service, keys, 'x');
        assertEquals("helxlo", field.getText().toString());
    }

    @Test
    public void draggingLeftFromDeleteRemovesAWordPerStep() {
        EditText field = KeyboardTypingTest.newField();
        KeyboardService service = startWith(field, "good morning all");
        MainKeyboardView keys = service.mKeyboardSwitcher.getMainKeyboardView();
        // Two FORTY_DP steps take two words off the end: "all" first, then "morning ", which
        // leaves "good ".
        int start = -(TextGestureHandler.THIRTY_DP + 1);
        KeyboardTypingTest.drag(keys, -5, start, start - 2 * TextGestureHandler.FORTY_DP);
        assertEquals("good ", field.getText().toString());
    }
}
