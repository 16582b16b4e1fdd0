/*
 * Runnable that performs one of four actions chosen by kind, using the target and argument it was
 * built with. Kind 0 delivers recognition candidates to a pending job's callback unless the job
 * was cancelled. Kind 1 collects a metric sample from the argument and keeps it when it is
 * non-null. Kind 2 reports a playback error, and any other kind passes the argument to a
 * ResultCallback's delegate.
 */
package app.handwriting;

import android.media.metrics.PlaybackErrorEvent;

import com.google.firebase.perf.util.m_2;

import gauges.MetricCollector;

import java.util.ArrayList;

import mediametrics.PlaybackMetricsListener;

import perfmetrics.MetricSample;

import app.common2.ResultCallback;

/** Runnable whose action is chosen by {@link #kind}. */
public final class MainThreadTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public MainThreadTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    HandwritingRecognizer.PendingJob job = (HandwritingRecognizer.PendingJob) target;
                    ArrayList candidates = (ArrayList) argument;
                    // The cancelled flag is checked when the task runs, so a cancelPending call
                    // between posting and running drops the result.
                    if (!job.cancelled) {
                        job.onSuccess.invoke(candidates);
                    }
                    return;
                }
            case 1:
                {
                    MetricCollector collector = (MetricCollector) target;
                    MetricSample sample = collector.collect((m_2) argument);
                    if (sample != null) {
                        collector.samples.add(sample);
                    }
                    return;
                }
            case 2:
                PlaybackMetricsListener.reportError((PlaybackMetricsListener) target, (PlaybackErrorEvent) argument);
                return;
            default:
                {
                    ResultCallback callback = (ResultCallback) target;
                    Object result = argument;
                    callback.delegate.invoke(result);
                    return;
                }
        }
    }
}
