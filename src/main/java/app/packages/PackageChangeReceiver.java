package app.packages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * {@link android.content.BroadcastReceiver} to receive package install, uninstall and replace events.
 * <p>
 * {@link PackageChangeListener} can be registered to get callbacks when a package changes.
 */
public final class PackageChangeReceiver extends BroadcastReceiver {
    // List of actions this class is interested in.
    public final List<String> packageActions = CollectionsKt.listOf(new String[]{
            Intent.ACTION_PACKAGE_ADDED,
            Intent.ACTION_PACKAGE_REMOVED,
            Intent.ACTION_PACKAGE_REPLACED});

    public final ArrayList<PackageChangeListener> listeners = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent data) {
        // A null intent leaves action null, and the check below then decides with a null action.
        String action = null;
        if (data != null) {
            action = data.getAction();
        }

        // The null check on data is repeated so the body only ever runs with a non-null intent.
        if (CollectionsKt.contains(packageActions, action) && data != null) {
            // Extract package name
            String dataString = data.getDataString();
            // Without a data string there is no package name to report, so the broadcast is
            // dropped before any listener runs.
            if (dataString == null || !StringsKt.startsWith(dataString, "package:", false)) {
                return;
            }
            // With a data string of "package:com.example.app", the 8-character prefix is cut,
            // leaving "com.example.app".
            String pkgName = dataString.substring("package:".length());

            // When an app is replaced, the PACKAGE_REMOVED and PACKAGE_ADDED broadcasts carry
            // EXTRA_REPLACING. Those are skipped, so that only PACKAGE_REPLACED is handled.
            if ((Intrinsics.areEqual(data.getAction(), Intent.ACTION_PACKAGE_REMOVED)
                    || Intrinsics.areEqual(data.getAction(), Intent.ACTION_PACKAGE_ADDED))
                    && data.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                return;
            }

            ArrayList<PackageChangeListener> list = listeners;
            int i = 0;
            // Size is read once, so a listener added during this dispatch is not called for the
            // current broadcast.
            int size = list.size();
            while (i < size) {
                Object obj = list.get(i);
                i++;
                PackageChangeListener listener = (PackageChangeListener) obj;
                listener.onPackageChanged(data.getAction(), pkgName);
            }
        }
    }
}
