/*
 * Collects small helpers: thin wrappers over kotlinx flow operators, Compose and WorkManager
 * defaults, a frozen-set builder, bitmap sample-size math and whole-stream reading. FlowUtils
 * doubles as a wall-clock Clock and a FlagSupplier, reachable from Java through a static INSTANCE.
 * The helpers share no state and need no call order. collectSafely is the one with real logic: it
 * forwards each value to a collector and sorts any failure by where it came from.
 */
package flow.util

import android.util.Log
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.runtime.Composable
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import com.google.android.gms.internal.measurement.i5_2
import flags.FlagRegistry
import flags.FlagSupplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.buffer as bufferFlow
import kotlinx.coroutines.flow.first as firstValue
import kotlinx.coroutines.flow.firstOrNull as firstValueOrNull
import time.Clock
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.math.max
import kotlin.math.min

/**
 * Clock answers with System time, so values follow wall-clock changes rather than being monotonic.
 */
open class FlowUtils : Clock, FlagSupplier {

    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    override fun get(): Any? {
        val flagList = FlagRegistry.list
        return i5_2.y.get().d()
    }

    companion object {
        /**
         * JvmField lets Java read INSTANCE as a plain static field with no getter call.
         */
        @JvmField
        val INSTANCE = FlowUtils()
    }
}

/**
 * Returns a read-only view, so later writes to the same MutableStateFlow still reach its readers.
 */
fun <T> newStateWrapper(state: MutableStateFlow<T>): StateFlow<T> = state.asStateFlow()

fun <T> Flow<T>.buffer(capacity: Int): Flow<T> = bufferFlow(capacity)

// Freezes a set created by a set builder; an empty one is replaced by the shared empty set
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun <E> finishSet(builder: MutableSet<E>): Set<E> = kotlin.collections.build(builder)

/**
 * Returns null when the upstream completes, or the upstream's own exception when only it failed.
 * Rethrows when the collector threw the same exception or the job was cancelled with it. When both
 * failed with different exceptions, the collector's error is thrown with the other one suppressed,
 * unless the upstream exception is a CancellationException. In that case the collector's error is
 * thrown with the cancellation suppressed in it.
 */
@OptIn(InternalCoroutinesApi::class)
suspend fun <T> Flow<T>.collectSafely(collector: FlowCollector<T>): Throwable? {
    var originalCause: Throwable? = null

    try {
        collect { value ->
            try {
                collector.emit(value)
            } catch (t: Throwable) {
                // Records the collector's exception before rethrowing, so the outer catch can tell
                // it apart from one raised upstream.
                originalCause = t
                throw t
            }
        }
        return null
    } catch (t: Throwable) {
        val cause = originalCause
        val isOurOrigin = cause != null && cause == t
        val currentJob = coroutineContext[Job]
        val cancellationCause =
            if (currentJob != null && currentJob.isCancelled) currentJob.getCancellationException() else null
        val isParentCancelled = cancellationCause != null && cancellationCause == t

        if (isOurOrigin || isParentCancelled) {
            throw t
        }

        if (cause == null) return t

        if (t is CancellationException) {
            cause.addSuppressed(t)
            throw cause
        }

        t.addSuppressed(cause)
        throw t
    }
}

/**
 * Drops consecutive equal values only; a value repeated after a different one still passes.
 */
fun <T> Flow<T>.ensureSafeFlow(): Flow<T> = distinctUntilChanged()

suspend fun <T> Flow<T>.first(): T = firstValue()

suspend fun <T> Flow<T>.firstMatching(predicate: suspend (T) -> Boolean): T = firstValue(predicate)

suspend fun <T> Flow<T>.firstOrNull(): T? = firstValueOrNull()

@Composable
fun rememberDensityState(): FlingBehavior = ScrollableDefaults.flingBehavior()

fun WorkSpec.copyOf(): WorkGenerationalId = WorkGenerationalId(id, generation)

/**
 * targetWidth and targetHeight must be nonzero, since they are divisors. For a 4000x3000 image and
 * a 1000x1000 target the ratios are 4 and 3, and min gives 3. highestOneBit(3) is 2, so the result
 * is 2. A target larger than the image gives a factor of 0, which max lifts to 1.
 */
fun calculateInSampleSize(
    actualWidth: Int, actualHeight: Int, targetWidth: Int, targetHeight: Int
): Int {
    val downsampleFactor = min(actualHeight / targetHeight, actualWidth / targetWidth)
    val maxSampleSize = max(1, Integer.highestOneBit(downsampleFactor))
    if (Log.isLoggable("Utils", Log.VERBOSE) && maxSampleSize > 1) {
        Log.v("Utils", "Downsampling WEBP, sampleSize: $maxSampleSize, target dimens: [${targetWidth}x${targetHeight}], actual dimens: [${actualWidth}x${actualHeight}]")
    }
    return maxSampleSize
}

/**
 * Reads to end of stream in 16 KiB chunks and leaves the stream open for the caller to close. An
 * IOException at any point returns null from the whole function, not a partial array.
 */
fun InputStream.readBytes(): ByteArray? {
    return ByteArrayOutputStream(16384).apply {
        try {
            val buffer = ByteArray(16384)
            var n: Int
            while (read(buffer).also { n = it } != -1) {
                write(buffer, 0, n)
            }
            flush()
        } catch (e: IOException) {
            if (Log.isLoggable("Utils", Log.WARN)) {
                Log.w("Utils", "Error reading data from stream", e)
            }
            return null
        }
    }.toByteArray()
}

/**
 * Gives an immutable one-element set, and null is allowed as that element.
 */
fun singleSet(item: Any?): Set<Any?> {
    return Collections.singleton(item)
}

/**
 * The StateFlow stays live for as long as scope does, started according to started.
 */
fun shareWithDispatcher(
    flow: Flow<Float?>,
    scope: CoroutineScope,
    started: SharingStarted,
    initialValue: Float?
): StateFlow<Float?> = flow.stateIn(scope, started, initialValue)
