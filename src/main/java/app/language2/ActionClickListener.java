/*
 * A click listener with two modes chosen by kind. Kind 0 passes the clicked view to a Function1
 * held in payload. Any other kind treats payload as a StorageSettingsActivity and runs its back
 * handling.
 */
package app.language2;

import androidx.activity.ComponentActivity;

import android.view.View;

import com.ixtebex.storage.StorageSettingsActivity;

import kotlin.jvm.functions.Function1;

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
                ((Function1) obj).invoke(view);
                return;
            default:
                ComponentActivity this$0 = (StorageSettingsActivity) obj;
                int stabilityFlags = StorageSettingsActivity.ZERO_VALUE;
                // Going through the dispatcher lets registered back callbacks run before the
                // activity's default back behaviour.
                this$0.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
