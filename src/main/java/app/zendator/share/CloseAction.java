package app.zendator.share;

import au.h0_2;

import com.ixtebex.zendator.webview.QuickWebViewActivity;

import java.util.Set;

import ou.l_2;

public final class CloseAction implements l_2 {
    public final QuickWebViewActivity activity;

    public CloseAction(QuickWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Ignores the file and closes the activity with both flags false.
     */
    @Override
    public final Object b(Object file) {
        Set<String> set = QuickWebViewActivity.allowedMimeTypes;
        this.activity.close(false, false);
        return h0_2.a;
    }
}
