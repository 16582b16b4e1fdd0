package app.work.constraints

import androidx.work.d_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import m9.m_2
import q9.y_2

/**
 * Coroutine body started while the worker sets up constraint tracking; returns the
 * result of the worker's [ConstraintTrackingWorker.d] step.
 */
internal suspend fun setupConstraintsCoroutine(
    worker: ConstraintTrackingWorker,
    workerData: d_2,
    tracker: m_2,
    spec: y_2,
): Any = worker.d(workerData, tracker, spec)
