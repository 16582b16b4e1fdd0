/*
 * One click listener serves two owners, chosen by kind: kind 0 dismisses a
 * SubscriptionSuccessDialog, and any other kind takes a UserNativeWordListActivity out of
 * selection mode.
 */
package app.billing.purchase;

import android.view.View;

import com.ixtebex.billing.SubscriptionSuccessDialog;
import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordListActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ActivityClickListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((SubscriptionSuccessDialog) this.owner).dismiss();
                return;
            // Every kind other than 0 lands here, so owner must then be a
            // UserNativeWordListActivity or the cast throws ClassCastException.
            default:
                UserNativeWordListActivity userNativeWordListActivity = (UserNativeWordListActivity) this.owner;
                int requestCode = UserNativeWordListActivity.DEFAULT_REQUEST_CODE;
                userNativeWordListActivity.exitSelectionMode();
                return;
        }
    }
}
