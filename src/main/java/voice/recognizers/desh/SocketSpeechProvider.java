package voice.recognizers.desh;

import app.lambdas.ServiceInitializer;
import app.voice.VoiceInputController;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import kotlinx.coroutines.internal.ContextScope;

import gson.internal.c1_2;
import gson.internal.m2_2;

import voice.recognizers.SpeechEngine;

/**
 * The field holds either a lazy service (controller constructor) or a plain message (Object
 * constructor); the methods that cast it only work for the matching constructor.
 */
public final class SocketSpeechProvider implements SpeechEngine, m2_2 {
    public final Object targetAudioFile;

    public SocketSpeechProvider(VoiceInputController controller) {
        super();
        this.targetAudioFile = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceInitializer(1, controller));
    }

    @Override
    public void destroy() {
        SocketSpeechService service = (SocketSpeechService) ((Lazy) targetAudioFile).getValue();
        // The socket is closed in the recognizer scope only when cancelRecordingJob reports true.
        if (service.cancelRecordingJob()) {
            SocketSpeechRecognizer recognizer = service.socket;
            ContextScope scope = recognizer.scope;
            BuildersKt.launch(scope, recognizer.socketListener, CoroutineStart.DEFAULT, new StopCoroutine(recognizer, null));
        }
        // Listeners are cleared before cleanup, so callbacks that are still queued find null and
        // deliver nothing.
        service = (SocketSpeechService) ((Lazy) targetAudioFile).getValue();
        service.listener = null;
        service.cancelRecordingJob();
        SocketSpeechRecognizer socket = service.socket;
        socket.listener = null;
        socket.cleanup();
    }

    // Only meaningful when the held object is an error message
    @Override
    public Object zza_2() {
        throw new c1_2((String) this.targetAudioFile);
    }

    @Override
    public void startListening() {
        SocketSpeechService service = (SocketSpeechService) ((Lazy) targetAudioFile).getValue();
        Job recordingJob = service.recordingJob;
        boolean active = false;
        boolean hasJob;
        if (recordingJob != null) {
            hasJob = true;
        } else {
            hasJob = false;
        }

        // Start does nothing while an earlier recording job is still active; a finished or
        // cancelled job is replaced.
        if (hasJob) {
            if (recordingJob.isActive()) {
                active = true;
            }

            if (active) {
                return;
            }
        }

        CompletableJob supervisorJob = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        CoroutineDispatcher io = Dispatchers.getIO();
        service.recordingJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(CoroutineContext.Element.DefaultImpls.plus((Job) supervisorJob, io)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartListeningCoroutine(service, null));
        SocketSpeechRecognizer recognizer = service.socket;
        // Any existing session or scope is torn down first, so only one connection scope is live.
        recognizer.connected = false;
        if (recognizer.session != null || recognizer.scope != null) {
            recognizer.cleanup();
        }

        // The new scope is stored before the connect coroutine is launched in it.
        BuildersKt.launch(recognizer.scope = (ContextScope) CoroutineScopeKt.CoroutineScope(io), recognizer.socketListener, CoroutineStart.DEFAULT, new ConnectSocketCoroutine(recognizer, null));
    }

    public SocketSpeechProvider(Object targetAudioFile) {
        super();
        this.targetAudioFile = targetAudioFile;
    }
}
