/*
 * Runs block in scope and settles the completer with its return value, with cancellation, or with
 * whatever it threw.
 */
package fenlenor

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun launchFutureCoroutine(
  scope: CoroutineScope,
  block: suspend CoroutineScope.() -> Any?,
  completer: CallbackToFutureAdapter.Completer<Any>
) {
  try {
    val result = scope.block()
    completer.set(result)
  } catch (_: CancellationException) {
    completer.setCancelled()
  } catch (throwable: Throwable) {
    completer.setException(throwable)
  }
}
