package app.ui.binding;

import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the key sound level dialog. SoundLevelDialog looks every view up (the title
 * only for presence) before building this holder, so all fields are stored as given.
 */
public final class SoundLevelDialogBinding {
    public final ConstraintLayout root;

    public final Button btnCancel;

    public final Button btnSave;

    /** sbSoundLevel: the sound level, 0 to 100, where 50 is the system default. */
    public final SeekBar seekBar;

    /** tvDefault: resets the level to the system default. */
    public final TextView tvDefault;

    /** tvSoundLevel: the current level as a percentage, or the system-default summary. */
    public final TextView tvSoundLevel;

    public SoundLevelDialogBinding(ConstraintLayout root, Button btnCancel, Button btnSave, SeekBar seekBar,
            TextView tvDefault, TextView tvSoundLevel) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.seekBar = seekBar;
        this.tvDefault = tvDefault;
        this.tvSoundLevel = tvSoundLevel;
    }
}
