/*
 * Forwards a mode row's fixed InputMode to its holder's modeSelectAction. In the adapter, that
 * action hands the mode to onModeClick and refreshes the mode rows.
 */
package app.beltezo;

import android.view.View;

public final class InputModeClickListener implements View.OnClickListener {
    public final InputMethodSwitcherAdapter.InputModeViewHolder holder;
    public final InputMode mode;

    public InputModeClickListener(InputMethodSwitcherAdapter.InputModeViewHolder holder, InputMode mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        InputMode mode = this.mode;
        this.holder.modeSelectAction.invoke(mode);
    }
}
