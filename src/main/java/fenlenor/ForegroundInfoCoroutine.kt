/*
 * Always throws IllegalStateException instead of returning ForegroundInfo for the worker.
 */
package fenlenor

import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo

internal suspend fun foregroundInfoCoroutine(worker: CoroutineWorker): ForegroundInfo =
  throw IllegalStateException("Not implemented")
