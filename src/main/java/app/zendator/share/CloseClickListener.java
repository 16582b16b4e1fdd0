package app.zendator.share;

import android.view.View;

import com.ixtebex.zendator.webview.QuickWebViewActivity;

import gv.f2_2;

import java.util.Set;

public final class CloseClickListener implements View.OnClickListener {
    public final f2_2 dialog;
    public final QuickWebViewActivity activity;

    public CloseClickListener(f2_2 bottomDialog, QuickWebViewActivity quickWebViewActivity) {
        this.dialog = bottomDialog;
        this.activity = quickWebViewActivity;
    }

    /**
     * Calls n(null) on the dialog first, then closes the activity with both flags false.
     */
    @Override
    public final void onClick(View view) {
        Set<String> set = QuickWebViewActivity.allowedMimeTypes;
        this.dialog.n(null);
        this.activity.close(false, false);
    }
}
