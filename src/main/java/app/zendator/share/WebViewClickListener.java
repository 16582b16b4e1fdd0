/*
 * Click listener whose onClick reads QuickWebViewActivity.allowedMimeTypes and ignores the clicked
 * view.
 */
package app.zendator.share;

import android.view.View;

import com.ixtebex.zendator.webview.QuickWebViewActivity;

import java.util.Set;

public final class WebViewClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Set<String> allowedMimeTypes = QuickWebViewActivity.allowedMimeTypes;
    }
}
