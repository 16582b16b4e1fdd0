/*
 * Binds the views of the quick web screen. inflate creates the layout with no parent and passes it
 * to bind. bind looks up six children in a fixed order through nested null checks and returns a
 * binding as soon as all are present. The first one that is missing ends the chain and is reported
 * by its resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/**
 * Views of QuickWebViewActivity (layout activity_quick_web): the close button, the download bar
 * with its status, progress and cancel button, and the WebView.
 */
public final class QuickWebBinding {
    public final LinearLayout root;
    public final AppCompatImageView ivClose;
    public final LinearLayout downloadBar;
    public final TextView tvDownloadStatus;
    public final ProgressBar progressBar;
    public final AppCompatImageView ivCancelDownload;
    public final WebView webView;

    public QuickWebBinding(LinearLayout root, AppCompatImageView ivClose, LinearLayout downloadBar,
            TextView tvDownloadStatus, ProgressBar progressBar, AppCompatImageView ivCancelDownload,
            WebView webView) {
        this.root = root;
        this.ivClose = ivClose;
        this.downloadBar = downloadBar;
        this.tvDownloadStatus = tvDownloadStatus;
        this.progressBar = progressBar;
        this.ivCancelDownload = ivCancelDownload;
        this.webView = webView;
    }

    public static QuickWebBinding inflate(LayoutInflater inflater) {
        // With a null parent, nothing is attached and the root's layout attributes get no parent
        // LayoutParams; the caller must place the root, for example as the activity's content
        // view.
        return bind(inflater.inflate(R.layout.activity_quick_web, null, false));
    }

    /** Binds an inflated layout; throws naming the first required view that is missing. */
    public static QuickWebBinding bind(View rootView) {
        // id is updated before each lookup, so when a check fails it still names the view that was
        // missing.
        int id = R.id.quickWebClose;
        AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        // Each nested branch runs only if the lookup before it succeeded; any null falls through
        // to the throw after the chain.
        if (ivClose != null) {
            id = R.id.quickWebDownloadBar;
            LinearLayout downloadBar = ViewBindings.findChildViewById(rootView, id);
            if (downloadBar != null) {
                id = R.id.quickWebDownloadStatus;
                TextView tvDownloadStatus = ViewBindings.findChildViewById(rootView, id);
                if (tvDownloadStatus != null) {
                    id = R.id.quickWebProgress;
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        id = R.id.quickWebCancelDownload;
                        AppCompatImageView ivCancelDownload = ViewBindings.findChildViewById(rootView, id);
                        if (ivCancelDownload != null) {
                            id = R.id.quickWebView;
                            WebView webView = ViewBindings.findChildViewById(rootView, id);
                            if (webView != null) {
                                // The root is cast unchecked, so a root that is not a LinearLayout
                                // fails with a ClassCastException.
                                return new QuickWebBinding((LinearLayout) rootView, ivClose, downloadBar,
                                        tvDownloadStatus, progressBar, ivCancelDownload, webView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the name comes from the id recorded just
        // before that lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
