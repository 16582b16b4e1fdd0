package app.common2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Executes queued tasks serially on the given dispatcher.
 *
 * This implementation enforces FIFO ordering using an unlimited Channel.
 */
class SerialCoroutineExecutor(dispatcher: CoroutineDispatcher) {

    private val taskChannel = Channel<Runnable>(Channel.UNLIMITED)

    init {
        // Launch a long-running coroutine to process the tasks
        CoroutineScope(dispatcher + SupervisorJob()).launch {
            // Tasks run one at a time in send order. The loop ends only when the channel is
            // closed.
            for (runnable in taskChannel) {
                try {
                    runnable.run()
                } catch (t: Throwable) {
                    // When the scope has been cancelled, this rethrows instead of logging, so the
                    // loop stops rather than swallowing the cancellation and taking the next task.
                    coroutineContext.ensureActive()
                    Timber.e(t, "SerialCoroutineExecutor task failed")
                }
            }
        }
    }

    /**
     * Enqueues a task to be executed serially.
     *
     * @param runnable The task to execute.
     * @throws IllegalStateException if the channel is closed.
     */
    fun enqueue(runnable: Runnable) {
        // With an unlimited buffer this never suspends, and it fails only once the channel is
        // closed.
        val result = taskChannel.trySend(runnable)
        if (result.isFailure) {
            throw IllegalStateException("SerialCoroutineExecutor is closed", result.exceptionOrNull())
        }
    }
}
