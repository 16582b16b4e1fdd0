/*
 * Speech engine that drives a SocketSpeechService built lazily from the controller. start sets up
 * a recording job and a fresh socket connection on the service's recognizer. destroy stops the
 * socket, cancels recording and detaches both listeners. The one field holds either that
 * synchronized Lazy or, with the Object constructor, a plain value that zza_2 throws as a message.
 */
package voice.recognizers.desh;

import app.lambdas.ServiceInitializer;
import app.voice.VoiceInputController;

import au.Lazy;
import au.LazyKt;
import au.LazyThreadSafetyMode;
import au.w_2;

import com.google.android.gms.internal.mlkit_vision_digital_ink.g00;

import eu.CoroutineContext;

import gv.Job;
import gv.f0_2;
import gv.q1_2;
import gv.v0_2;

import lv.ContextScope;

import gson.internal.c1_2;
import gson.internal.m2_2;

import voice.recognizers.SpeechEngine;

public final class SocketSpeechProvider implements SpeechEngine, m2_2 {
    public final Object targetAudioFile;

    public SocketSpeechProvider(VoiceInputController controller) {
        super();
        this.targetAudioFile = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceInitializer(1, controller));
    }

    @Override
    public void destroy() {
        SocketSpeechService service = (SocketSpeechService) ((Lazy) targetAudioFile).getValue();
        // Only when cancelRecordingJob returns true is a StopCoroutine handed to the recognizer's
        // scope with socketListener, to close the socket.
        if (service.cancelRecordingJob()) {
            SocketSpeechRecognizer recognizer = service.socket;
            ContextScope scope = recognizer.scope;
            w_2.d(scope, recognizer.socketListener, null, new StopCoroutine(recognizer, null), 2);
        }
        // Cancelling again and nulling the recognizer's listener before cleanup means any sender
        // coroutine still pending finds no listener and skips its callback.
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
    public void start() {
        SocketSpeechService service = (SocketSpeechService) ((Lazy) targetAudioFile).getValue();
        Job recordingJob = service.recordingJob;
        boolean active = false;
        boolean hasJob;
        if (recordingJob != null) {
            hasJob = true;
        } else {
            hasJob = false;
        }

        // An active recording job makes start a no-op; a null or finished job is replaced.
        if (hasJob) {
            if (recordingJob.isActive()) {
                active = true;
            }

            if (active) {
                return;
            }
        }

        q1_2 supervisorJob = g00.c();
        nv.c_2 defaultScheduler = v0_2.a;
        nv.b_2 io = nv.b_2.E;
        service.recordingJob = w_2.d(f0_2.a(CoroutineContext.Element.DefaultImpls.plus((Job) supervisorJob, io)), null, null, new StartListeningCoroutine(service, null), 3);
        SocketSpeechRecognizer recognizer = service.socket;
        recognizer.connected = false;
        // Any session or scope left from an earlier run is cleaned up before the scope field is
        // overwritten below.
        if (recognizer.session != null || recognizer.scope != null) {
            recognizer.cleanup();
        }

        w_2.d(recognizer.scope = f0_2.a(io), recognizer.socketListener, null, new ConnectSocketCoroutine(recognizer, null), 2);
    }

    public SocketSpeechProvider(Object targetAudioFile) {
        super();
        this.targetAudioFile = targetAudioFile;
    }
}
