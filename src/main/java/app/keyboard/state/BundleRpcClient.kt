/*
 * Turns a finished task into its Bundle result or an IOException, and supplies values through the
 * shared instances. The companion's invokeAll lets the DataUpdater fill a task list through
 * CleanupCollector, then runs the collected tasks in order without stopping at a failure.
 */
package app.keyboard.state

import android.os.Bundle
import android.util.Log
import com.google.android.gms.internal.measurement.i5_2
import java.io.IOException
import storage.CleanupCollector
import storage.DataUpdater
import suppliers.SupplierRegistry
import suppliers.ValueSupplier
import tasks.TaskContinuation
import tasks.TaskResult

class BundleRpcClient : ValueSupplier, TaskContinuation {

    @Throws(IOException::class)
    override fun then(task: TaskResult): Any? {
        if (task.isSuccessful()) {
            // A null result returns null; a result of any other non-Bundle type throws
            // ClassCastException.
            return task.getResult() as Bundle?
        }
        if (Log.isLoggable("Rpc", Log.DEBUG)) {
            Log.d("Rpc", "Error making request: " + task.getException())
        }
        // The task's exception becomes the cause; the debug line above is written only when the
        // Rpc tag is loggable at DEBUG.
        throw IOException("SERVICE_NOT_AVAILABLE", task.getException())
    }

    override fun get(): Any {
        val registered = SupplierRegistry.registered
        return i5_2.y.get().zza()
    }

    companion object {
        @JvmField
        val instance = BundleRpcClient()

        @JvmField
        val fallbackInstance = BundleRpcClient()

        @JvmField
        var counter = 0

        // Runs the update that collects the cleanup tasks, then runs every task;
        // the first failure is rethrown with the later ones suppressed.
        @JvmStatic
        suspend fun invokeAll(invokables: List<*>, updater: DataUpdater) {
            // The list starts empty and holds only the tasks that updateData adds through the
            // collector.
            val invokeTasks: MutableList<suspend () -> Unit> = ArrayList()
            updater.updateData(CleanupCollector(invokables, invokeTasks, null))
            var l: Throwable? = null
            for (task in invokeTasks) {
                try {
                    // Example: if tasks two and three fail, task two's error is thrown with task
                    // three's attached as suppressed.
                    task()
                } catch (e: Throwable) {
                    if (l == null) {
                        l = e
                    } else {
                        l.addSuppressed(e)
                    }
                }
            }
            if (l != null) {
                throw l
            }
        }
    }
}
