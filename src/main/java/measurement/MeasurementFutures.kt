/*
 * Declares measurement calls that return ListenableFutures, with Api33Impl forwarding them to a
 * held p_2 object. Each forwarding method starts an async block on a new CoroutineScope bound to
 * Dispatchers.Default, so the call runs off the caller's thread. It hands the Deferred to za0.c,
 * and that result is returned. Callers get the future at once, and the work finishes later.
 */
package measurement

import android.net.Uri
import android.view.InputEvent

import androidx.datastore.preferences.protobuf.p_2

import com.google.android.gms.internal.mlkit_vision_digital_ink.za0
import com.google.common.util.concurrent.ListenableFuture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import measurementrequest.AppSourceRequest
import measurementrequest.DeletionRequest
import measurementrequest.WebSourceRequest
import measurementrequest.WebTriggerRequest

abstract class MeasurementFutures {

    abstract fun getMeasurementApiStatus(): ListenableFuture<Int>

    abstract fun registerTrigger(trigger: Uri): ListenableFuture<Unit>

    class Api33Impl(@JvmField val api: p_2) : MeasurementFutures() {

        override fun getMeasurementApiStatus(): ListenableFuture<Int> {
            // The scope is new for each call and has no parent job, so nothing in this class
            // cancels the work or waits for it.
            val scope = CoroutineScope(Dispatchers.Default)
            return za0.c(scope.async {
                api.b0()
            })
        }

        override fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {
            val scope = CoroutineScope(Dispatchers.Default)
            return za0.c(scope.async {
                api.h0(trigger)
            })
        }

        fun registerDeletionRequest(deletionRequest: DeletionRequest): ListenableFuture<Unit> {
            throw NullPointerException()
        }

        // The InputEvent is passed on as given, including null.
        fun registerSource(attributionSource: Uri, inputEvent: InputEvent?): ListenableFuture<Unit> {
            val scope = CoroutineScope(Dispatchers.Default)
            return za0.c(scope.async {
                api.f0(attributionSource, inputEvent)
            })
        }

        // This overload registers a source from a WebSourceRequest instead of a Uri and an event.
        fun registerSource(request: WebSourceRequest): ListenableFuture<Unit> {
            val scope = CoroutineScope(Dispatchers.Default)
            return za0.c(scope.async {
                api.g0(request)
            })
        }

        fun registerWebTrigger(request: WebTriggerRequest): ListenableFuture<Unit> {
            throw NullPointerException()
        }

        fun registerAppSource(request: AppSourceRequest): ListenableFuture<Unit> {
            throw NullPointerException()
        }
    }
}
