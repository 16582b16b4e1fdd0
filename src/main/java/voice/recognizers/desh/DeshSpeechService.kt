package voice.recognizers.desh

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Log
import android.content.ComponentName
import android.content.Context
import android.speech.SpeechRecognizer
import app.remoteconfig.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import voice.recognizers.SpeechEngine
import app.voice.VoiceInputController
import logging.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.ByteString

/**
 * Reads microphone audio and streams it over the recognizer's websocket.
 */
class DeshSpeechService(url: String, listener: VoiceInputController) : SpeechEngine {
    @Volatile
    var listener: VoiceInputController? = listener
    private val socket: DeshSpeechRecognizer = DeshSpeechRecognizer(this, url, this.listener)
    var recordingJob: Job? = null

    private val sampleRate = 8000

    /**
     * For the voice modes served by the Desh speech recognition server, whose websocket URL is the
     * remote "desh_asr_url". The platform recognition service is not used.
     */
    constructor(context: Context, component: ComponentName?, listener: VoiceInputController) :
        this(AppConfig.getString2("desh_asr_url"), listener)

    /** Opens the recognizer's websocket and starts recording; does nothing while a recording runs. */
    override fun startListening() {
        if (recordingJob?.isActive == true) {
            return
        }
        // The socket scope exists before recording starts, because the recording sends through it.
        socket.connect()
        recordingJob = CoroutineScope(SupervisorJob() + Dispatchers.IO).startListeningCoroutine(this)
    }

    /** Stops recording, closes the socket and drops the listeners, so no callback follows. */
    override fun destroy() {
        if (cancelRecordingJob()) {
            socket.stop()
        }
        listener = null
        socket.release()
    }

    suspend fun record(): Unit {
        // The buffer size is sampleRate * 2 = 16000 bytes, one second of 16-bit mono audio at 8000
        // Hz.
        val audioRecord: AudioRecord = AudioRecord(
            MediaRecorder.AudioSource.VOICE_RECOGNITION, 8000,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, sampleRate * 2
        )
        if (audioRecord.state == AudioRecord.STATE_UNINITIALIZED) {
            audioRecord.release()
            withContext(Dispatchers.Main) {
                listener?.onError(SpeechRecognizer.ERROR_AUDIO)
            }
            return
        }
        try {
            audioRecord.startRecording()
            // Check the recording state after attempting to start
            if (audioRecord.recordingState == AudioRecord.RECORDSTATE_STOPPED) {
                // Recording didn't start, inform the user.
                audioRecord.stop() // Good practice to call stop, though it might already be stopped
                AppLogger.d("Failed to start recording. Microphone might be already in use.")
                withContext(Dispatchers.Main) {
                    listener?.onError(SpeechRecognizer.ERROR_AUDIO)
                }
                awaitCancellation() // Wait for the coroutine to be cancelled
            }
            while (currentCoroutineContext().isActive) {
                // A new array is made on every pass because the launched send reads it later. 8000
                // bytes is half a second of audio.
                val buffer = ByteArray(sampleRate)

                val readCount = audioRecord.read(buffer, 0, buffer.size)
                if (readCount < 0) {
                    withContext(Dispatchers.Main) {
                        listener?.onError(SpeechRecognizer.ERROR_AUDIO)
                    }
                    break
                }
                if (currentCoroutineContext().isActive) {
                    if (socket.session != null) {
                        // Requires socket.scope to be set whenever a session exists.
                        socket.scope!!.launch(socket.socketListener){
                            Log.i("succ", "succesfully processed")
                            socket.session?.webSocket?.let { socket ->
                                socket.send(ByteString.Companion.of(*buffer))
                                // Delays only this send coroutine, not the read loop.
                                delay(100)
                            }
                        }
                    }
                    listener?.writeAudioChunk(buffer)
                }
            }
            // The finally block runs only on cancellation, even after a read error ends the loop.
            awaitCancellation() // Wait for the coroutine to be cancelled
        } finally {
            AppLogger.log("Coroutine cancelled and resources released")
            audioRecord.release()
            // Sends end-of-stream, then closes with 1000, the normal websocket closure code.
            socket.scope!!.launch(socket.socketListener) {
                Log.i("succ", "successfully stopped")
                socket.session?.webSocket?.let { socket ->
                    Log.i("succ", socket.toString())
                    socket.send("{\"eof\": 1}")
                    delay(100)
                    socket.close(1000, "")
                }
            }
        }
    }


    /**
     * Returns true only when this call cancelled an active job. The reference is cleared, so a
     * repeat call returns false.
     */
    fun cancelRecordingJob(): Boolean {
        var cancelled = false
        if (recordingJob != null && recordingJob!!.isActive) {
            recordingJob?.cancel()
            recordingJob = null
            cancelled = true
        }
        return cancelled
    }
}
