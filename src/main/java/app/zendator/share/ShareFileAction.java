/*
 * Takes the File produced for sharing, records a share event, and sends the file as ACTION_SEND
 * through a FileProvider URI. With no target packages it opens a chooser and finishes the activity
 * once the chooser starts. With a package list it tries each package in order and finishes on the
 * first that starts; if none starts, it shows the no-app toast.
 */
package app.zendator.share;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import kotlin.Unit;
import kotlin.collections.EmptyList;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.zendator.webview.QuickWebViewActivity;

import java.io.File;
import java.util.List;

import kotlin.jvm.functions.Function1;

import toast.ToastPresenter;

import kotlin.text.StringsKt;

import timber.log.Timber;

import zendator.QuickMessageAnalytics;

public final class ShareFileAction implements Function1 {
    public final QuickWebViewActivity activity;
    public final String messageGroupId;
    public final Integer messageType;
    public final String shareText;
    public final String mimeType;
    public final List packageNames;

    public ShareFileAction(QuickWebViewActivity activity, String messageGroupId, Integer messageType, String shareText, String mimeType, List packageNames) {
        this.activity = activity;
        this.messageGroupId = messageGroupId;
        this.messageType = messageType;
        this.shareText = shareText;
        this.mimeType = mimeType;
        this.packageNames = packageNames;
    }

    @Override
    public final Object invoke(Object result) {
        File file = (File) result;
        QuickWebViewActivity activity = this.activity;
        String groupId = activity.quickMessageGroupId;
        // Unboxing here requires messageType to be non-null.
        int intValue = messageType;
        QuickMessageAnalytics.trackShare(this.messageGroupId, intValue, groupId);
        Uri uri = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), file);
        Intent intent = new Intent("android.intent.action.SEND");
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the content
        // URI.
        intent.addFlags(1);
        intent.putExtra("android.intent.extra.STREAM", uri);
        // Text is attached only when it has a non-whitespace character, so "  " is left out.
        if (!(shareText == null || StringsKt.isBlank(shareText))) {
            intent.putExtra("android.intent.extra.TEXT", shareText);
        }
        intent.setType(mimeType);
        List<String> list = packageNames;
        if (list == null || list.isEmpty()) {
            Intent createChooser = Intent.createChooser(intent, "Share");
            try {
                activity.startActivity(createChooser);
            } catch (Exception e) {
                Timber.e(e);
                ToastPresenter.show(R.string.no_app_to_share);
                return Unit.INSTANCE;
            }
            activity.finish();
            return Unit.INSTANCE;
        } else {
            List packages = packageNames;
            if (packages == null) {
                packages = EmptyList.INSTANCE;
            }
            boolean shared = false;
            for (Object packageName : packages) {
                // setPackage replaces the previous target on each pass; a failed start is logged
                // and the next package is tried. For example, with [A, B] and A not installed, B
                // receives the share.
                intent.setPackage((String) packageName);
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Timber.e(e);
                    continue;
                }
                activity.finish();
                shared = true;
                break;
            }
            if (!shared) {
                ToastPresenter.show(R.string.no_app_to_share);
            }
            return Unit.INSTANCE;
        }
    }
}
