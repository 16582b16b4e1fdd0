package app.callbacks

import android.content.Intent
import android.os.RemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Package names go into a set, so an app with several launcher activities is counted once.
 */
suspend fun cacheInstalledPackages(cache: InstalledPackagesCache) {
    val results = mutableSetOf<String>()

    val packageManager = cache.host.packageManager
    val mainIntent = Intent(Intent.ACTION_MAIN, null)
    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)

    val launchableAppList = try {
        packageManager.queryIntentActivities(mainIntent, 0)
    } catch (e: RemoteException) {
        null
    }

    // If the query fails, the cache keeps its previous value.
    if (launchableAppList == null) {
        return
    }
    for (i in launchableAppList) {
        val packageName = i.activityInfo.packageName
        results += packageName
    }

    // cache.packages is only assigned on the main thread.
    withContext(Dispatchers.Main) {
        cache.packages = results
    }
}
