package tasks;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

/**
 * Posted to a text field's queue so it runs once the field is laid out. The only kind,
 * {@link #KIND_SHOW_KEYBOARD}, opens the soft keyboard on the field, which then previews the
 * theme just chosen.
 */
public final class ShowKeyboardAfterLayout implements Runnable {
    public static final int KIND_SHOW_KEYBOARD = 2;

    public final EditText field;
    public final int kind;
    public final Fragment fragment;

    public ShowKeyboardAfterLayout(EditText field, int kind, Fragment fragment) {
        this.field = field;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The fragment may have left the screen before the post ran.
        if (!fragment.isAdded()) {
            return;
        }
        field.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
