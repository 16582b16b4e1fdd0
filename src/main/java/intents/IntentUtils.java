package intents;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Collection;

import app.common2.ActivityUtils;

/** Opens banner links from the keyboard service, which needs FLAG_ACTIVITY_NEW_TASK. */
public final class IntentUtils {
    private IntentUtils() {
    }

    /**
     * Opens link in the first of packages that is installed, trying them in order. Returns false
     * when the link is empty, none is installed, or none could open it, so the caller can fall back
     * to the web link.
     */
    public static boolean openAppLink(Context context, String link, Collection<String> packages) {
        if (TextUtils.isEmpty(link) || packages == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        for (String packageName : packages) {
            if (TextUtils.isEmpty(packageName) || pm.getLaunchIntentForPackage(packageName) == null) {
                continue;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.trim()));
            intent.setPackage(packageName);
            if (ActivityUtils.startActivitySafely(context, intent)) {
                return true;
            }
        }
        return false;
    }

    /** Opens url in whatever app handles it; an empty url does nothing. */
    public static boolean openWebLink(Context context, String url) {
        return ActivityUtils.openUrl(context, url);
    }
}
