package app.billing.purchase;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 dismisses the cancel sheet. Any other kind casts the target to c_2 and calls o
        // with the negation of S0.
        switch (this.kind) {
            case 0:
                ((WritingAssistantCancelSheet) this.target).dismiss();
                return;
            default:
                androidx.media3.ui.PlayerControlView controls = (androidx.media3.ui.PlayerControlView) this.target;
                controls.o(!controls.S0);
                return;
        }
    }

    public IndexedClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
