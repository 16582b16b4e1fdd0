package bindings;

import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the handwriting speed dialog (layout dialog_handwriting_speed): the buttons, the speed
 * seek bar, the reset link and the subtitle naming the chosen speed.
 */
public final class HandwritingSpeedBinding {
    public final ConstraintLayout root;
    public final Button cancelButton;
    public final Button saveButton;
    public final SeekBar seekBar;
    public final TextView defaultText;
    public final TextView subtitle;

    public HandwritingSpeedBinding(ConstraintLayout root, Button cancelButton, Button saveButton,
            SeekBar seekBar, TextView defaultText, TextView subtitle) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.seekBar = seekBar;
        this.defaultText = defaultText;
        this.subtitle = subtitle;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
