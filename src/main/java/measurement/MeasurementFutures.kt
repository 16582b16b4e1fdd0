package measurement

import android.net.Uri
import android.view.InputEvent

import androidx.privacysandbox.ads.adservices.java.internal.asListenableFuture
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager
import androidx.privacysandbox.ads.adservices.measurement.SourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest
import com.google.common.util.concurrent.ListenableFuture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

abstract class MeasurementFutures {

    abstract fun getMeasurementApiStatus(): ListenableFuture<Int>

    abstract fun registerTrigger(trigger: Uri): ListenableFuture<Unit>

    /**
     * Every call runs the wrapped api method on Dispatchers.Default and returns its outcome as a
     * ListenableFuture.
     */
    class Api33Impl(@JvmField val api: MeasurementManager) : MeasurementFutures() {

        override fun getMeasurementApiStatus(): ListenableFuture<Int> {
            // A new scope is made per call and not kept, so the returned future is the only handle
            // on the work.
            val scope = CoroutineScope(Dispatchers.Default)
            return scope.async {
                api.getMeasurementApiStatus()
            }.asListenableFuture()
        }

        override fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {
            val scope = CoroutineScope(Dispatchers.Default)
            return scope.async {
                api.registerTrigger(trigger)
            }.asListenableFuture()
        }

        fun registerDeletionRequest(deletionRequest: DeletionRequest): ListenableFuture<Unit> {
            throw NullPointerException()
        }

        // inputEvent may be null and is passed to f0 unchanged.
        fun registerSource(attributionSource: Uri, inputEvent: InputEvent?): ListenableFuture<Unit> {
            val scope = CoroutineScope(Dispatchers.Default)
            return scope.async {
                api.registerSource(attributionSource, inputEvent)
            }.asListenableFuture()
        }

        fun registerSource(request: WebSourceRegistrationRequest): ListenableFuture<Unit> {
            val scope = CoroutineScope(Dispatchers.Default)
            // The request is passed on to registerWebSource.
            return scope.async {
                api.registerWebSource(request)
            }.asListenableFuture()
        }

        fun registerWebTrigger(request: WebTriggerRegistrationRequest): ListenableFuture<Unit> {
            throw NullPointerException()
        }

        fun registerAppSource(request: SourceRegistrationRequest): ListenableFuture<Unit> {
            throw NullPointerException()
        }
    }
}
