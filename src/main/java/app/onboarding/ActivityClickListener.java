/*
 * Handles clicks for two activities, chosen by type. Type 0 accepts consent on a
 * PrivacyDialogActivity. Any other type cancels the pending download of a QuickWebViewActivity and
 * resets its download views.
 */
package app.onboarding;

import android.view.View;

import com.ixtebex.evnefen.privacy.PrivacyDialogActivity;
import com.ixtebex.zendator.webview.QuickWebViewActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityClickListener implements View.OnClickListener {
  public final int type;

  public final AppCompatActivity host;

  @Override
  public final void onClick(View view) {
    switch (type) {
      case 0:
        PrivacyDialogActivity.acceptConsent((PrivacyDialogActivity) host);
        return;
      default:
        QuickWebViewActivity quickWebViewActivity = (QuickWebViewActivity) host;
        QuickWebViewActivity.DownloadInfo download = quickWebViewActivity.pendingDownload;
        // The download is removed only when both the pending entry and the manager exist. The
        // pending entry is cleared and the views are reset either way.
        if (!(download == null || quickWebViewActivity.downloadManager == null)) {
          quickWebViewActivity.downloadManager.remove(download.downloadId);
        }
        quickWebViewActivity.pendingDownload = null;
        quickWebViewActivity.updateDownloadViews(false, false);
        return;
    }
  }

  public ActivityClickListener(AppCompatActivity hostContext, int i) {
    this.type = i;
    this.host = hostContext;
  }
}
