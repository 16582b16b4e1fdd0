package app.handwriting;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.TraceMetric;

import scheduling.PendingRefresh;

/** Runnable whose action is chosen by {@link #kind}. */
public final class ProgressUpdater implements Runnable {
    /**
     * kind selects the action, and the type of target depends on it.
     */
    public final int kind;
    public final Object target;

    public ProgressUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // Shows the current model download progress.
                    ModelManager manager = (ModelManager) target;
                    HandwritingController.ModelListener listener = manager.listener;
                    if (listener != null) {
                        // The cast truncates: 99.9 shows as 99%, so 100% appears only once
                        // progress reaches 100.0.
                        int progress = (int) manager.downloadProgress;
                        HandwritingController controller = listener.controller;
                        controller.binding.downloadProgressBar.setProgress(progress);
                        controller.binding.downloadProgressText.setText(progress + "%");
                    }
                    return;
                }
            case 1:
                {
                    AppStartTrace trace = (AppStartTrace) target;
                    TraceMetric.Builder builder = trace.experimentTtid;
                    // Runs only while preDrawPostAtFrontOfQueueTime is null; it is set first, so the subtrace
                    // is recorded once. Its duration is measured up to this new time.
                    if (trace.preDrawPostAtFrontOfQueueTime == null) {
                        trace.preDrawPostAtFrontOfQueueTime = new Timer();
                        TraceMetric.Builder subtrace = TraceMetric.newBuilder();
                        subtrace.setName("_experiment_preDrawFoQ");
                        subtrace.setClientStartTimeUs(trace.getStartTimerCompat().getMicros());
                        subtrace.setDurationUs(trace.getStartTimerCompat().getDurationMicros(trace.preDrawPostAtFrontOfQueueTime));
                        builder.addSubtraces(subtrace.build());
                        trace.logExperimentTrace(builder);
                    }
                    return;
                }
            default:
                ((PendingRefresh) target).refresh();
                return;
        }
    }
}
