package app.handwriting;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;


import com.google.android.gms.internal.mlkit_vision_digital_ink.un0;
import com.google.mlkit.vision.digitalink.common.RecognitionCandidate;
import com.google.mlkit.vision.digitalink.recognition.internal.DigitalInkRecognizerJni;

import crash.DefaultErrorLogger;
import logging.ErrorLogger;

import ink.InkDrawing;
import ink.RecognitionHints;
import ink.WritingBounds;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import mlkit.CancellableExecutor;
import mlkit.CancellableTask;

import app.module.AppModule;

import recognition.InkRecognizer;
import recognition.RecognitionCall;

import results.CandidateResult;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;


import app.common2.MainThreadUtils;

/**
 * Recognizes handwriting ink on a dedicated handler thread
 * and posts the candidates to the main thread via [MainThreadTask].
 */
public final class HandwritingRecognizer implements Handler.Callback {
    /** Message code for a recognition request. */
    private static final int MSG_RECOGNIZE = 0;

    /** The job currently being processed (or the last one enqueued). */
    public PendingJob pendingJob;
    public final ModelManager owner;
    /**
     * The handler thread is created lazily on first use; cancelPending also forces its creation.
     */
    public final Lazy handlerLazy;

    public HandwritingRecognizer(ModelManager owner) {
        this.owner = owner;
        HandlerFactory create = new HandlerFactory(0, this);
        handlerLazy = LazyKt.lazy(create);
    }

    /** Cancels any pending recognition job. */
    public final void cancelPending() {
        ((Handler) handlerLazy.getValue()).removeCallbacksAndMessages(null);
        PendingJob current = pendingJob;
        if (current != null) {
            current.cancelled = true;
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == MSG_RECOGNIZE) {
            PendingJob job = (PendingJob) msg.obj;
            InkRecognizer recognizer = owner.recognizer;
            // With no recognizer the job is only logged; its onSuccess is never called.
            if (recognizer == null) {
                ErrorLogger logger = AppModule.getFirebaseCrashlytics();
                Exception e = new Exception("Recognize called when recognizer was null");
                ((DefaultErrorLogger) logger).recordException(e);
            } else {
                String committedText = job.committedText;
                WritingBounds writingArea = job.writingArea;
                RecognitionHints preContext = new RecognitionHints(committedText, writingArea);
                InkDrawing ink = job.ink;
                DigitalInkRecognizerJni jni = (DigitalInkRecognizerJni) recognizer.jniRef.get();
                // Throws if the recognizer has been closed, before any work is scheduled.
                Preconditions.checkState(jni != null, "Recognizer has been closed");
                RecognitionCall call = new RecognitionCall(recognizer, jni, ink, preContext);
                Executor executor = recognizer.executor;
                un0 token = recognizer.cancellation.token;
                Preconditions.checkState(jni.b.get() > 0);
                Task task;
                // If the token's task is already complete, a cancelled task is used instead of
                // scheduling recognition.
                if (((Task) token.x).isComplete()) {
                    task = Tasks.forCanceled();
                } else {
                    CancellationTokenSource source = new CancellationTokenSource();
                    TaskCompletionSource completion = new TaskCompletionSource<>(source.getToken());
                    CancellableExecutor guardedExecutor = new CancellableExecutor(executor, token, source, completion);
                    jni.a.a(new CancellableTask(jni, token, source, call, completion), guardedExecutor);
                    task = completion.getTask();
                }
                // Handler messages run one at a time on this thread, so each job finishes here
                // before the next starts.
                Iterable candidates = ((CandidateResult) Tasks.await(task)).candidates;
                ArrayList texts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(candidates, 10));
                for (RecognitionCandidate candidate : (Iterable<RecognitionCandidate>) candidates) {
                    // Only the text of each candidate is passed on.
                    texts.add(candidate.getText());
                }
                // Hand the candidates over to the main thread.
                MainThreadTask resultTask = new MainThreadTask(job, 0, texts);
                // Delivered through the main handler, so onSuccess runs on the main thread.
                MainThreadUtils.mainHandler.post(resultTask);
            }
        }

        // Returning true marks every message as handled, including unknown codes.
        return true;
    }

    /** A single (pending) recognition job with its callback. */
    public static final class PendingJob {
        /**
         * Not final: cancelPending sets it and MainThreadTask reads it.
         */
        public boolean cancelled;
        public final InkDrawing ink;
        public final String committedText;
        public final WritingBounds writingArea;
        public final HandwritingJobRunner onSuccess;

        public PendingJob(InkDrawing ink, String committedText, WritingBounds writingArea, HandwritingJobRunner onSuccess) {
            this.ink = ink;
            this.committedText = committedText;
            this.writingArea = writingArea;
            this.onSuccess = onSuccess;
        }

        /**
         * Equality covers every field except cancelled.
         */
        @Override
        public final boolean equals(Object o) {
            if (this != o) {
                if (o instanceof PendingJob) {
                    PendingJob other = (PendingJob) o;
                    if (ink.equals(other.ink) && committedText.equals(other.committedText)
                            && writingArea.equals(other.writingArea) && onSuccess.equals(other.onSuccess)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Like equals, the hash leaves out cancelled, so cancelling a job does not change its
            // hash.
            int hash = (ink.hashCode() * 31 + committedText.hashCode()) * 31;
            int combined = (writingArea.hashCode() + hash) * 31;
            return onSuccess.hashCode() + combined;
        }

        @Override
        public final String toString() {
            return "HandwritingJob(ink=" + ink + ", committedTextBeforeCursor=" + committedText + ", writingArea="
                    + writingArea + ", onSuccess=" + onSuccess + ")";
        }
    }

}
