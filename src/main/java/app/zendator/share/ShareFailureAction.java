/*
 * Runs one of two actions chosen by kind. Kind 0 closes the QuickWebViewActivity and shows the
 * share-failure toast. Any other kind casts the same field to cu.d_2 and returns
 * JsonProvider.parser's Map result for it.
 */
package app.zendator.share;

import au.h0_2;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.zendator.webview.QuickWebViewActivity;

import java.util.Map;
import java.util.Set;

import toast.ToastPresenter;

import utils.JsonProvider;

public final class ShareFailureAction implements ou.a_2 {
    public final int kind;
    public final Object activity;

    public ShareFailureAction(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        int kind = this.kind;
        Object activity = this.activity;
        switch (kind) {
            case 0: {
                QuickWebViewActivity activity0 = (QuickWebViewActivity) activity;
                Set<String> set = QuickWebViewActivity.allowedMimeTypes;
                activity0.close(false, false);
                ToastPresenter.show(R.string.failed_to_share_file);
                return h0_2.a;
            }
            default: {
                // The field called activity holds a different type in this branch, so kind must
                // match what was stored.
                cu.d_2 continuation = (cu.d_2) activity;
                return JsonProvider.parser.a(Map.class).f(continuation);
            }
        }
    }
}
