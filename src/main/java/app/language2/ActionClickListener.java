package app.language2;

import activity.BackAwareActivity;

import android.view.View;

import com.ixtebex.storage.StorageSettingsActivity;

import functions.Action1;

/**
 * For kind 0 the payload is an Action1 that gets the clicked view. Otherwise the payload is a
 * StorageSettingsActivity, and a click is handled as a back press.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;

    public ActionClickListener(int kind, Object obj) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.payload;
        switch (kind) {
            case 0:
                ((Action1) obj).invoke(view);
                return;
            default:
                BackAwareActivity this$0 = (StorageSettingsActivity) obj;
                int stabilityFlags = StorageSettingsActivity.stabilityFlags;
                this$0.backDispatcher().onBackPressed();
                return;
        }
    }
}
