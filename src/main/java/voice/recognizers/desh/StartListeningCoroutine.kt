/*
 * Launches the service's recording in the receiving scope; cancelling the returned job stops it.
 */
package voice.recognizers.desh

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineScope.startListeningCoroutine(service: DeshSpeechService): Job =
  launch { service.record() }
