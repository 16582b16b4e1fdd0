/*
 * Collects the package name of each app that has a launcher activity and stores the set on an
 * InstalledAppsCache, assigning it on the main dispatcher. InstalledPackagesLoader wraps this as a
 * suspend function of a CoroutineScope and ignores both the scope and its completion argument.
 */
package app.callbacks

import android.content.Intent
import android.os.RemoteException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun cacheInstalledPackages(cache: InstalledAppsCache) {
    // LinkedHashSet keeps query order and drops packages that have several launcher activities.
    val results = LinkedHashSet<String>()

    val packageManager = cache.host.packageManager
    val mainIntent = Intent(Intent.ACTION_MAIN, null)
    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)

    val launchableAppList = try {
        packageManager.queryIntentActivities(mainIntent, 0)
    } catch (e: RemoteException) {
        null
    }

    // If the query fails, the cache keeps its earlier value.
    if (launchableAppList == null) {
        return
    }
    for (i in launchableAppList) {
        val packageName = i.activityInfo.packageName
        results += packageName
    }

    withContext(Dispatchers.Main) {
        cache.packages = results
    }
}

/** The coroutine InstalledAppsCache starts to fill its set. */
class InstalledPackagesLoader(
    private val cache: InstalledAppsCache,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = cacheInstalledPackages(cache)
}
