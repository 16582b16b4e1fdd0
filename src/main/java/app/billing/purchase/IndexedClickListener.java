package app.billing.purchase;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 dismisses the cancel sheet. Any other kind toggles the player's full-screen mode
        // through its full-screen button (media3 keeps the toggle itself private).
        switch (this.kind) {
            case 0:
                ((WritingAssistantCancelSheet) this.target).dismiss();
                return;
            default:
                androidx.media3.ui.PlayerControlView controls = (androidx.media3.ui.PlayerControlView) this.target;
                controls.findViewById(androidx.media3.ui.R.id.exo_fullscreen).performClick();
                return;
        }
    }

    public IndexedClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
