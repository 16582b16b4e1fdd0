/*
 * Click listener that takes the click and does nothing with it.
 */
package app.stickers.preview;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {}
}
