/*
 * Wraps QuickWebViewActivity.close(false, false) as a one-argument Kotlin function; the argument
 * is never read, so any value, null included, closes the activity and yields Unit.
 */
package app.zendator.share;

import kotlin.Unit;

import com.ixtebex.zendator.webview.QuickWebViewActivity;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class CloseAction implements Function1 {
    public final QuickWebViewActivity activity;

    public CloseAction(QuickWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object file) {
        Set<String> set = QuickWebViewActivity.allowedMimeTypes;
        this.activity.close(false, false);
        return Unit.INSTANCE;
    }
}
