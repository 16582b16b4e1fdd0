/*
 * Streams a speech session over a websocket and hands its results to a recognition callback on the
 * main thread. connect drops any earlier session, makes a fresh IO scope and runs connectSocket in
 * it. connectSocket waits for the opened session, handles its initial response and then each later
 * event in arrival order. Closing, an empty final result and uncaught errors cancel the owning
 * service's recording job and report an error code. The service reads session and scope to send
 * audio, and cleanup clears them.
 */
package voice.recognizers.desh

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import logging.AppLogger
import app.network.NetworkHolder
import app.network.SocketEvent
import app.network.SessionListener
import app.network.WebSocketSession
import app.common2.GsonHolder as GsonProvider
import app.voice.VoiceInputController
import app.voice.VoiceUtils
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.OkHttpClient
import android.speech.SpeechRecognizer
import app.ui2.SpeechEndpoint
import app.voice.VoiceFormattingState
import voice.recognizers.RecognitionCallback
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

class DeshSpeechRecognizer(
  private val service: DeshSpeechService,
  private val url: String,
  listener: VoiceInputController?
) {
  @JvmField
  var session: WebSocketSession? = null
  var connected = false
  var scope: CoroutineScope? = null
  private var listener: RecognitionCallback? = listener
  private val mainHandler: Handler = Handler(Looper.getMainLooper())
  /**
   * Given to every launch in scope, so any uncaught throwable, such as a Failure event rethrown by
   * handleEvent, is logged and reported as ERROR_NETWORK.
   */
  val socketListener: CoroutineExceptionHandler =
    CoroutineExceptionHandler { _, throwable: Throwable ->
      AppLogger.e("Exception while processing web socket", throwable)
      notifyError()
    }

  suspend fun connectSocket() {
    // Suspends until SessionListener, which holds the continuation, resumes it with the opened
    // session.
    session = suspendCoroutine<WebSocketSession> { continuation ->
      val sessionRef = Ref.ObjectRef<WebSocketSession>()
      val request = Request.Builder()
        .url(url)
        .build()

      val sessionListener = SessionListener(sessionRef, continuation)
      (NetworkHolder.httpClientHolder.value as OkHttpClient).newWebSocket(request, sessionListener)
    }
    // The initial response takes the isInitial path, so a close here reports code 4 instead of
    // only stopping the recording.
    handleEvent(session!!.initialResponse, true)
    // Runs until the events channel is closed, which cleanup does.
    session?.events?.consumeEach { msg ->
      handleEvent(msg as SocketEvent, false)
    }
  }

  private suspend fun handleEvent(event: SocketEvent, isInitial: Boolean) {
    when (event) {
      is SocketEvent.Failure -> throw event.throwable
      is SocketEvent.Closed -> {
        AppLogger.log("Closed websocket with reason %s and code %s", event.reason, event.code)
        if (isInitial) {
          notifyCloseCode(4)
        } else {
          service.cancelRecordingJob()
        }
        // Cancels the scope this loop runs in, so the loop stops at its next suspension.
        cleanup()
      }

      is SocketEvent.Connecting -> {
        withContext(Dispatchers.Main) {
          listener?.onEndOfSpeech(SpeechEndpoint.Event.Single.INSTANCE)
        }
      }

      is SocketEvent.Message -> {
        val text = event.message
        AppLogger.log("%s", text)
        val gson: Gson = GsonProvider.gson
        val srResponse = gson.fromJson(
          text,
          SrResponse::class.java
        )
        // Partial messages give interim results and are skipped when empty. Otherwise a final
        // result is sent only if the first alternative has text, and any other case reports code
        // 7.
        if (srResponse.hasPartial()) {
          if (!TextUtils.isEmpty(srResponse.partial)) {
            withContext(Dispatchers.Main) {
              listener?.onPartialResults(
                VoiceFormattingState.VoiceReplacements.applyReplacements("hi-IN", srResponse.texts) as List<String>
              )
            }
          }
        } else {
          val alternatives =
            srResponse.alternatives
          if (alternatives != null && alternatives.isNotEmpty() && !TextUtils.isEmpty(
              alternatives.first()
                .text
            )
          ) {
            withContext(Dispatchers.Main) {
              VoiceUtils.playStopRecordingSound()
              listener?.onResults(
                VoiceFormattingState.VoiceReplacements.applyReplacements("hi-IN", srResponse.texts) as List<String>
              )
            }
          } else {
            notifyCloseCode(7)
          }
        }
      }

      else -> throw NoWhenBranchMatchedException()
    }
  }

  private fun notifyCloseCode(code: Int) {
    service.cancelRecordingJob()
    // The listener is read when the posted block runs, so after release it delivers nothing.
    mainHandler.post {
      listener?.onError(code)
    }
  }

  private fun notifyError() {
    Log.i("succwdrr", "caught error")
    service.cancelRecordingJob()
    mainHandler.post {
      listener?.onError(SpeechRecognizer.ERROR_NETWORK)
    }
  }

  private fun cleanup() {
    // The scope is cancelled first, stopping the event loop and pending sends, before the channel
    // and socket are closed.
    scope?.cancel()
    session?.apply {
      events.close()
      webSocket.cancel()
    }
    session = null
  }

  /** Opens a new connection in a new scope, after tearing down any earlier one. */
  fun connect() {
    connected = false
    if (session != null || scope != null) {
      cleanup()
    }
    val newScope = CoroutineScope(Dispatchers.IO)
    scope = newScope
    newScope.launch(socketListener) { connectSocket() }
  }

  /** Closes the socket of the current session; listener and scope stay as they are. */
  fun stop() {
    // Sends the normal-closure status 1000; nothing happens when no scope exists.
    scope?.launch(socketListener) { session?.webSocket?.close(1000, null) }
  }

  /** Drops the listener, so queued callbacks deliver nothing, and tears the connection down. */
  fun release() {
    listener = null
    cleanup()
  }
}
