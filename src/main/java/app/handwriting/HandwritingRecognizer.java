package app.handwriting;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;


import com.google.mlkit.vision.digitalink.RecognitionCandidate;

import logging.ErrorLogger;

import ink.InkDrawing;
import ink.WritingBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import com.google.mlkit.vision.digitalink.DigitalInkRecognizer;
import com.google.mlkit.vision.digitalink.Ink;

import app.module.AppModule;

import com.google.mlkit.vision.digitalink.RecognitionContext;
import com.google.mlkit.vision.digitalink.WritingArea;

import com.google.mlkit.vision.digitalink.RecognitionResult;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;


import app.common2.MainThreadUtils;

/**
 * Recognizes handwriting ink on a dedicated handler thread
 * and posts the candidates to the main thread, where the job's onSuccess gets them.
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
            DigitalInkRecognizer recognizer = owner.recognizer;
            // With no recognizer the job is only logged; its onSuccess is never called.
            if (recognizer == null) {
                ErrorLogger logger = AppModule.getFirebaseCrashlytics();
                Exception e = new Exception("Recognize called when recognizer was null");
                logger.recordException(e);
            } else {
                String committedText = job.committedText;
                WritingBounds writingArea = job.writingArea;
                RecognitionContext preContext = RecognitionContext.builder().setPreContext(committedText).setWritingArea(new WritingArea(writingArea.width, writingArea.height)).build();
                InkDrawing ink = job.ink;
                // Throws if the recognizer has been closed, before any work is scheduled.
                Task task;
                task = recognizer.recognize(toInk(ink), preContext);
                // Handler messages run one at a time on this thread, so each job finishes here
                // before the next starts.
                Iterable candidates = awaitCandidates(task);
                // A failed recognition is only logged, like a missing recognizer.
                if (candidates == null) {
                    return true;
                }
                ArrayList texts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(candidates, 10));
                for (RecognitionCandidate candidate : (Iterable<RecognitionCandidate>) candidates) {
                    // Only the text of each candidate is passed on.
                    texts.add(candidate.getText());
                }
                // Hand the candidates over to the main thread.
                Runnable resultTask = () -> { if (!job.cancelled) job.onSuccess.invoke(texts); };
                // Delivered through the main handler, so onSuccess runs on the main thread.
                MainThreadUtils.mainHandler.post(resultTask);
            }
        }

        // Returning true marks every message as handled, including unknown codes.
        return true;
    }

    /** The ink in ML Kit's form: the same strokes and points, with their wall-clock times. */
    private static Ink toInk(InkDrawing drawing) {
        Ink.Builder builder = Ink.builder();
        for (InkDrawing.Stroke stroke : drawing.strokes) {
            Ink.Stroke.Builder strokeBuilder = Ink.Stroke.builder();
            for (InkDrawing.Point point : stroke.points) {
                strokeBuilder.addPoint(Ink.Point.create(point.x, point.y, point.timeMillis));
            }
            builder.addStroke(strokeBuilder.build());
        }
        return builder.build();
    }

    /**
     * Waits on this thread for the recognition and returns its candidates, or null when it failed
     * or the wait was interrupted; the failure is recorded with the app's error logger.
     */
    private static List<RecognitionCandidate> awaitCandidates(Task<RecognitionResult> task) {
        try {
            return Tasks.await(task).getCandidates();
        } catch (ExecutionException e) {
            AppModule.getFirebaseCrashlytics().recordException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return null;
    }

    /** A single (pending) recognition job with its callback. */
    public static final class PendingJob {
        /**
         * Not final: cancelPending sets it and the delivery on the main thread reads it.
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
