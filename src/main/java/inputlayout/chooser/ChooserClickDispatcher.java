/*
 * Forwards a tap on the menu's backdrop to the chooser's hide(), which closes the menu and the key
 * highlight and clears the open flag.
 */
package inputlayout.chooser;

import android.view.View;

/**
 * Listener to hide the `InputLayoutChooserMenuView` on backdrop clicked.
 */
public final class ChooserClickDispatcher implements View.OnClickListener {
    private final InputLayoutChooser controller;

    public ChooserClickDispatcher(InputLayoutChooser controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.hide();
    }
}
