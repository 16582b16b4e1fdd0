/*
 * Wraps a native sequence-to-sequence transliteration model, reached through a JNI handle, and
 * turns its decoded strings into handwriting candidates. transliterate is the entry point. It
 * first chooses between FST-only, loading and online-fallback results based on mode and handle
 * state. Otherwise, under a lock, it resets the native cancel flag, encodes the input once, then
 * decodes greedily, by beam search, or both, as the mode requires. The greedy candidate is pushed
 * through onNewCandidate while FST or beam work runs on a lazily created single-thread dispatcher.
 * When a Measurement is sampled, each step's elapsed nanoseconds are recorded under a short key.
 */
package com.ixtebex.suggestions.nativesuggestions.transliteration

import android.content.res.AssetManager
import android.os.SystemClock
import app.analytics.performance.DevicePerformanceAnalytics
import app.analytics.performance.DevicePerformanceAnalytics.Measurement
import app.module.AppModule
import candidates.CandidateList.CandidateItem
import candidates.HandwritingCandidateEntry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import app.perf.PerformanceTrace
import analytics2.Sampler
import java.util.concurrent.Executors
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class JalneroTransliteration(val assets: AssetManager) {
    /** Pointer to the native instance. Start at 0. */
    @Volatile
    var nativeHandle = 0L
    @Volatile
    var loaded = false
    /**
     * When true, transliterate returns Loading before it touches the native handle.
     */
    @Volatile
    var released = false
    /**
     * True only inside the locked decode section; cancelIfDecoding reads it without taking the
     * lock.
     */
    @Volatile
    private var decoding = false

    /**
     * Read once into a local at the start of each transliterate call, so a concurrent change
     * cannot switch paths mid-decode.
     */
    @Volatile
    var mode = TransliterationMode.UseFST
    /**
     * Serialises every encode and decode on nativeHandle, because the greedy and beam decodes read
     * state left by the preceding encode.
     */
    private val lock = ReentrantLock()

    /**
     * Only getSuggestions reads this, and it runs only under lock, so unsynchronised lazy creation
     * is enough; the executor is created on the first concurrent decode.
     */
    private val scopeLazy: Lazy<CoroutineDispatcher> = lazy(LazyThreadSafetyMode.NONE) {
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    /**
     * The returned handle is stored by callers; transliterate treats 0 as a failed load.
     */
    private external fun loadJalnero(assets: AssetManager, path: String): Long

    private external fun cancel(handle: Long)

    private external fun resetCancel(handle: Long)

    private external fun decodeGreedy(handle: Long): String?

    private external fun decodeBeam(handle: Long, beamLength: Int): Array<String?>?

    private external fun encode(handle: Long, input: String): Boolean

    /**
     * Decodes the encoded input with a beam search and maps every beam to a candidate.
     */
    private fun beamSuggestions(
        input: String, metric: Measurement?
    ): TransliterationResult.Fetched {
        // Both branches decode identically; the metric branch also records the elapsed time under
        // "bt". A null beam is dropped by mapNotNull, and a null array becomes an empty list.
        return if (metric == null) {
            TransliterationResult.Fetched(
                decodeBeam(nativeHandle, NUM_BEAMS)
                    ?.mapNotNull { it.toSuggestion(input) }.orEmpty()
            )
        } else {
            val bt = SystemClock.elapsedRealtimeNanos()
            TransliterationResult.Fetched(
                decodeBeam(nativeHandle, NUM_BEAMS)
                    ?.mapNotNull { it.toSuggestion(input) }.orEmpty()
            ).also {
                metric.addMetric(SystemClock.elapsedRealtimeNanos() - bt, "bt")
            }
        }
    }

    /**
     * Decodes the current encoding greedily into at most one candidate, timed under "g" when
     * metrics is present.
     */
    private fun greedySuggestion(
        input: String, metrics: Measurement?
    ): CandidateItem? {
        return if (metrics == null) {
            decodeGreedy(nativeHandle).toSuggestion(input)
        } else {
            val dg = SystemClock.elapsedRealtimeNanos()
            decodeGreedy(nativeHandle).toSuggestion(input).let {
                metrics.addMetric(
                    SystemClock.elapsedRealtimeNanos() - dg, "g"
                )
                it
            }
        }
    }

    companion object {
        /**
         * Beam width passed to decodeBeam, so a beam decode yields at most 4 candidates.
         */
        private const val NUM_BEAMS = 4

        private var instance: JalneroTransliteration? = null

        /** Makes the transliteration sessions; none is set while the offline model is missing. */
        @JvmField
        var sessionFactory: TransliterationSession.Factory? = null

        /**
         * Shared empty result returned for cancelled requests and failed encodes.
         */
        private val emptyResult = TransliterationResult.Fetched(emptyList())

        /** Get the [JalneroTransliteration] singleton. */
        fun getInstance(): JalneroTransliteration = instance
            ?: JalneroTransliteration(AppModule.getAppContext().assets).also { instance = it }

        /**
         * A null or "" decode gives no candidate; otherwise the entry pairs the original input
         * with the decoded text.
         */
        private fun String?.toSuggestion(input: String): CandidateItem? =
            if (isNullOrEmpty()) null else {
                val entry = HandwritingCandidateEntry(
                    HandwritingCandidateEntry.Kind.JALNERO, input, this
                )
                CandidateItem.toCandidateItem(entry, null, false)
            }
    }

    fun loadModel(assets: AssetManager): Long {
        return loadJalnero(assets, "seq2seq/model_ak.s2s")
    }

    /**
     * Does nothing unless a locked decode is in progress.
     */
    fun cancelIfDecoding() {
        if (!decoding) return
        cancel(nativeHandle)
    }

    private suspend fun getSuggestions(
        input: String,
        mode: TransliterationMode,
        fstModel: Transliteration,
        metrics: Measurement?,
        onNewCandidate: (CandidateItem?) -> Unit
    ): TransliterationResult = coroutineScope {
        // Encodes once per request; the resulting Boolean decides whether any native decode runs
        // afterwards.
        val isEncoded: Boolean = if (metrics == null) {
            encode(nativeHandle, input)
        } else {
            val start = SystemClock.elapsedRealtimeNanos()
            encode(nativeHandle, input).also {
                metrics.addMetric(SystemClock.elapsedRealtimeNanos() - start, "e")
            }
        }
        return@coroutineScope when (mode) {
            // Reaching this branch with UseFST throws an IllegalStateException.
            TransliterationMode.UseFST -> error("UseFST never decodes with Jalnero")

            TransliterationMode.GreedyWithFSTRemaining -> {
                // Normal + Greedy + FST_Remaining
                // Start FST in parallel to the native decoder
                val fst = async(scopeLazy.value) {
                    // FST runs on the dispatcher thread while the greedy decode runs on the
                    // calling thread.
                    if (metrics == null) {
                        fstModel.transliterate(input)
                    } else {
                        val start = SystemClock.elapsedRealtimeNanos()
                        fstModel.transliterate(
                            input
                        ).also {
                            metrics.addMetric(SystemClock.elapsedRealtimeNanos() - start, "ft")
                        }
                    }
                }
                // When encoding failed, onNewCandidate receives null, but the FST result is still
                // returned.
                onNewCandidate(if (isEncoded) greedySuggestion(input, metrics) else null)
                if (metrics == null) {
                    fst.await()
                } else {
                    val start = SystemClock.elapsedRealtimeNanos()
                    // "fe" measures only the time left waiting for FST after the greedy decode has
                    // finished.
                    fst.await().also { metrics.addMetric(SystemClock.elapsedRealtimeNanos() - start, "fe") }
                }
            }

            TransliterationMode.GreedyWith4Beam -> {
                // A failed encode returns before the beam search is started and before any greedy
                // candidate is reported.
                if (!isEncoded) return@coroutineScope emptyResult
                // Normal + Greedy + Beam search
                val beam4 = async(scopeLazy.value) { beamSuggestions(input, metrics) }
                // The greedy decode and the beam decode run at the same time, on different
                // threads, against the same handle.
                onNewCandidate(greedySuggestion(input, metrics))
                if (metrics == null) {
                    beam4.await()
                } else {
                    val start = SystemClock.elapsedRealtimeNanos()
                    beam4.await().also { metrics.addMetric(SystemClock.elapsedRealtimeNanos() - start, "be") }
                }
            }

            TransliterationMode.Beam4 -> if (isEncoded) beamSuggestions(input, metrics) else emptyResult
        }
    }

    fun transliterate(
        input: String,
        isCancelled: () -> Boolean,
        fstModel: Transliteration,
        onNewCandidate: (CandidateItem?) -> Unit
    ): TransliterationResult {
        val mode = mode
        if (!mode.requiredJalnero()) return fstModel.transliterate(input)
        // Checked before the handle, so a released model reports Loading rather than falling back
        // to online.
        if (released) return TransliterationResult.Loading.INSTANCE
        // If model failed to load but we still need to decode, fallback to online.
        if (nativeHandle == 0L) return TransliterationResult.FallbackToOnline.INSTANCE

        var performanceTrace: PerformanceTrace? = null
        // A trace is created only for the sampled share of calls; otherwise the start and stop
        // calls are skipped.
        if (Sampler.isPercentSampled(SampleRate.PERFORMANCE_TRACE)) performanceTrace =
            PerformanceTrace(AppModule.getFirebasePerformance().performance, "jalnero_lookup")

        val result: TransliterationResult
        performanceTrace?.start()
        // Only one decode may use the native model at a time.
        lock.withLock {
            // Resets native cancel flag
            resetCancel(nativeHandle)
            decoding = true
            // The cancel flag is checked only after resetCancel, so a request that is already
            // cancelled returns empty without encoding.
            result = if (isCancelled()) emptyResult
            else {
                val metric = DevicePerformanceAnalytics.startMeasurement(input.length, "a")
                // runBlocking holds the calling thread, and the lock, until getSuggestions returns
                // its final result.
                runBlocking {
                    getSuggestions(input, mode, fstModel, metric, onNewCandidate)
                }.also {
                    // Cancelled decodes never finish their measurement, which keeps them out of
                    // the recorded metrics.
                    if (!isCancelled()) metric?.finish()
                }
            }
            decoding = false
        }
        performanceTrace?.stop()
        return result
    }
}
