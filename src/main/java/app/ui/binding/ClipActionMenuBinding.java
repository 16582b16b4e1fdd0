package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Holds the views of the clip action menu (paste, edit, pin, delete and their dividers). The
 * views are looked up by ClipboardView and stored here as given.
 */
public final class ClipActionMenuBinding {
    public final ScrollView root;

    public final LinearLayout deleteClip;

    public final LinearLayout editClip;

    public final LinearLayout pasteSelected;

    public final LinearLayout pinClip;

    public final View deleteDivider;

    public final View editDivider;

    public final View pinDivider;

    public ClipActionMenuBinding(ScrollView root, LinearLayout deleteClip, LinearLayout editClip,
            LinearLayout pasteSelected, LinearLayout pinClip, View deleteDivider, View editDivider,
            View pinDivider) {
        this.root = root;
        this.deleteClip = deleteClip;
        this.editClip = editClip;
        this.pasteSelected = pasteSelected;
        this.pinClip = pinClip;
        this.deleteDivider = deleteDivider;
        this.editDivider = editDivider;
        this.pinDivider = pinDivider;
    }
}
