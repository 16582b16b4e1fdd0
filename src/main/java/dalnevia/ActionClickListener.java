/*
 * Click listener with two modes picked by kind. Kind 0 sends a back press through the word-entry
 * activity's back dispatcher, and any other kind dismisses the handwriting-speed dialog held as
 * target.
 */
package dalnevia;

import android.view.View;

import com.ixtebex.settings.ui.HandwritingSpeedDialog;
import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordEntryActivity;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                UserNativeWordEntryActivity activity = (UserNativeWordEntryActivity) target;

                int requestCode = UserNativeWordEntryActivity.DEFAULT_REQUEST_CODE;

                // Going through the dispatcher lets any registered back callbacks run before the
                // default back handling.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            default:
                ((HandwritingSpeedDialog) target).dismiss();
        }
    }
}
