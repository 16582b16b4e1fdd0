/*
 * Wraps three private SharedPreferences files and batches app-cache edits into a single write.
 * applyChanges stores each saveMap entry and deletes each removed package's keys in the launchable
 * file only, then commits everything with one asynchronous apply.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class AppCachePrefs {
    public final SharedPreferences launchablePrefs;
    public final SharedPreferences nonLaunchablePrefs;
    public final SharedPreferences commonPrefs;

    public AppCachePrefs(Context context) {
        this.launchablePrefs = context.getSharedPreferences("launchable_apps", 0);
        this.nonLaunchablePrefs = context.getSharedPreferences("non_launchable_apps", 0);
        this.commonPrefs = context.getSharedPreferences("prefs_local_app_cache_common", 0);
    }

    /**
     * Both arguments must be non-null, because getClass() throws NullPointerException on null.
     * When both are empty, no editor is opened. A package that is in both saveMap and removeSet
     * stays stored, because an Editor performs removals before puts regardless of call order.
     */
    public final void applyChanges(Map<String, String> saveMap, Set<String> removeSet) {

        saveMap.getClass();
        removeSet.getClass();
        if (saveMap.isEmpty()) {
            if (removeSet.isEmpty()) {
                return;
            }
        }

        SharedPreferences.Editor editor = launchablePrefs.edit();

        for (Map.Entry<String, String> entry : saveMap.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }

        Iterator<String> it = removeSet.iterator();
        while (it.hasNext()) {
            String pkg = it.next();
            editor.remove(pkg);
            // Each package also has a companion key with an appended "@", and it is removed along
            // with the plain key.
            editor.remove(pkg + "@");
        }

        editor.apply();
    }
}
