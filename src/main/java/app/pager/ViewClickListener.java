/*
 * Passes each click to the static StatusPreviewView.onSetupUiClick.
 */
package app.pager;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StatusPreviewView.onSetupUiClick(view);
    }
}
