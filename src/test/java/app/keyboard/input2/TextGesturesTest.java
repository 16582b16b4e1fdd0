package app.keyboard.input2;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.events.KeyboardService;
import app.events.KeyboardTypingTest;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import keyboard.attrs.KeyboardKey;

/** Drags on the space bar move the cursor; a drag left from delete selects words and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class TextGesturesTest {
    /** Drags from the middle of the key with code by each of the offsets in turn, then lifts. */
    private static void drag(MainKeyboardView keys, int code, int... offsets) {
        for (KeyboardKey key : keys.getKeyboard().allKeys) {
            if (key.code == code) {
                float x = key.left + key.width / 2f;
                float y = key.top + key.height / 2f;
                long now = SystemClock.uptimeMillis();
                keys.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                for (int offset : offsets) {
                    keys.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x + offset, y, 0));
                }
                keys.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x + offsets[offsets.length - 1], y, 0));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no key " + code);
    }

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
        int start = -(TextGestureHandler.THIRTY_DP + 1);
        drag(keys, ' ', start, start - 2 * TextGestureHandler.TEN_DP);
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
        int start = -(TextGestureHandler.THIRTY_DP + 1);
        drag(keys, -5, start, start - 2 * TextGestureHandler.FORTY_DP);
        assertEquals("good ", field.getText().toString());
    }
}
