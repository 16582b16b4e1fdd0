package app.work.constraints

import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec

/**
 * Coroutine body started while the worker sets up constraint tracking; returns the
 * result of the worker's [ConstraintTrackingWorker.d] step.
 */
internal suspend fun setupConstraintsCoroutine(
    worker: ConstraintTrackingWorker,
    workerData: ListenableWorker,
    tracker: WorkConstraintsTracker,
    spec: WorkSpec,
): Any = worker.runWorker(workerData, tracker, spec)
