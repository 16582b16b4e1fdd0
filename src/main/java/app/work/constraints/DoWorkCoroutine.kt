package app.work.constraints

import androidx.work.impl.workers.ConstraintTrackingWorker

/**
 * Coroutine body started from [ConstraintTrackingWorker.doWork]; returns the result
 * of the worker's [ConstraintTrackingWorker.e] step.
 */
internal suspend fun doWorkCoroutine(worker: ConstraintTrackingWorker): Any =
    worker.e()
