package userwords;

import android.view.View;

import androidx.activity.ComponentActivity;

/**
 * Back arrow of a screen: acts like the system back press, so the screen's own back handling
 * (such as leaving selection mode first) applies. Kind 0 is the only kind in use.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final ComponentActivity activity;

    public BackClickListener(int kind, ComponentActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
