/*
 * Click listener that cancels the given coroutine Job and then closes the QuickWebViewActivity
 * with both flags false; the clicked view is not read.
 */
package app.zendator.share;

import android.view.View;

import com.ixtebex.zendator.webview.QuickWebViewActivity;

import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class CloseClickListener implements View.OnClickListener {
    public final Job dialog;
    public final QuickWebViewActivity activity;

    public CloseClickListener(Job bottomDialog, QuickWebViewActivity quickWebViewActivity) {
        this.dialog = bottomDialog;
        this.activity = quickWebViewActivity;
    }

    @Override
    public final void onClick(View view) {
        Set<String> set = QuickWebViewActivity.allowedMimeTypes;
        // A null cause makes the Job use its default CancellationException; the job is cancelled
        // before the activity closes.
        this.dialog.cancel((CancellationException) null);
        this.activity.close(false, false);
    }
}
