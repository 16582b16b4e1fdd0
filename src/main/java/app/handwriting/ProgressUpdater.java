/*
 * Runnable with three actions chosen by kind. Kind 0 copies the model manager's download progress
 * into the listening controller's progress bar and percent text. Kind 1 adds a sub-trace to an app
 * start trace, at most once. Any other kind refreshes a pending refresh.
 */
package app.handwriting;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.m_2;

import perfmetrics.TraceRecord;

import scheduling.PendingRefresh;

/** Runnable whose action is chosen by {@link #kind}. */
public final class ProgressUpdater implements Runnable {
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
                        // The float progress is truncated, not rounded, so 42.9 shows as 42%.
                        // Nothing is drawn when no listener is set.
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
                    TraceRecord.Builder builder = trace.F;
                    // Because of the null check on R, the sub-trace is added at most once. R is
                    // assigned before the sub-trace is built, so later runs skip this block.
                    if (trace.R == null) {
                        trace.R = new m_2();
                        TraceRecord.Builder subtrace = TraceRecord.newBuilder();
                        subtrace.setName("_experiment_preDrawFoQ");
                        subtrace.setClientStartTimeUs(trace.c().x);
                        subtrace.setDurationUs(trace.c().b(trace.R));
                        builder.addSubtrace(subtrace.build());
                        trace.e(builder);
                    }
                    return;
                }
            default:
                ((PendingRefresh) target).refresh();
                return;
        }
    }
}
