/*
 * Runnable whose type code picks one of two jobs. Type 0 widens the hit area of the promoted tiles
 * view's action button through a TouchDelegate on its container, while the container is visible.
 * Any other type builds the Firebase Performance app-start TraceMetric from an AppStartTrace's
 * recorded timers, adds per-phase subtraces and the start session, and logs it through the trace's
 * transport manager.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;

import app.ui.binding.PromotedTilesBinding;
import com.ixtebex.promotedtiles.PromotedTilesView;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Constants;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.PerfSession;
import com.google.firebase.perf.v1.TraceMetric;

import java.util.ArrayList;

public final class TouchAreaOrAppStartRunnable implements Runnable {

    public final int type;

    public final Object target;

    public TouchAreaOrAppStartRunnable(int i10, Object obj) {
        this.type = i10;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i10 = this.type;
        Object obj = this.target;
        switch (i10) {
            case 0:
                PromotedTilesView promotedTilesView = (PromotedTilesView) obj;
                PromotedTilesBinding binding = promotedTilesView.binding;
                View container = binding.container;
                View actionButton = binding.actionButton;
                // A hidden or gone container gets no delegate, and any delegate it already has is
                // left as it is.
                if (container.getVisibility() == View.VISIBLE) {
                    // Widen the button's touch area by 24dp on the left and right.
                    Context context = promotedTilesView.getContext();
                    float applyDimension = TypedValue.applyDimension(1, (int) 24.0F,
                            context.getResources().getDisplayMetrics());
                    // Unit 1 is dp, so the value scales with screen density and is floored at 1px.
                    // At density 2.75, 24dp is 66px, and a hit rect spanning x 100..200 grows to
                    // 34..266.
                    int extra = (int) (applyDimension < 1.0F ? 1.0F : applyDimension);
                    Rect rect = new Rect();
                    actionButton.getHitRect(rect);
                    rect.left -= extra;
                    rect.right += extra;
                    binding.container.setTouchDelegate(new TouchDelegate(rect, actionButton));
                }
                return;
            default:
                AppStartTrace trace = (AppStartTrace) obj;
                Timer timer = AppStartTrace.PERF_CLASS_LOAD_TIME;
                TraceMetric.Builder traceBuilder = TraceMetric.newBuilder();
                traceBuilder.setName(Constants.TraceNames.APP_START_TRACE_NAME.toString());
                traceBuilder.setClientStartTimeUs(trace.getStartTimerCompat().getMicros());
                // The root trace runs from the start timer to onResumeTime. With start at 0 and
                // onCreate, onStart and onResume at 300000, 450000 and 500000 µs, the root lasts
                // 500000 and the three phases last 300000, 150000 and 50000.
                traceBuilder.setDurationUs(trace.getStartTimerCompat().getDurationMicros(trace.onResumeTime));
                // Capacity 3 fits the most subtraces this path builds.
                ArrayList list = new ArrayList<>(3);
                TraceMetric.Builder onCreateBuilder = TraceMetric.newBuilder();
                onCreateBuilder.setName(Constants.TraceNames.ON_CREATE_TRACE_NAME.toString());
                onCreateBuilder.setClientStartTimeUs(trace.getStartTimerCompat().getMicros());
                onCreateBuilder.setDurationUs(trace.getStartTimerCompat().getDurationMicros(trace.onCreateTime));
                list.add(onCreateBuilder.build());
                // On-start and on-resume are added only when onStartTime is set. Otherwise only the
                // on-create entry is attached.
                if (trace.onStartTime != null) {
                    TraceMetric.Builder onStartBuilder = TraceMetric.newBuilder();
                    onStartBuilder.setName(Constants.TraceNames.ON_START_TRACE_NAME.toString());
                    // Each later phase starts where the one before it ended: onStart runs from
                    // onCreateTime, and onResume runs from onStartTime.
                    onStartBuilder.setClientStartTimeUs(trace.onCreateTime.getMicros());
                    onStartBuilder.setDurationUs(trace.onCreateTime.getDurationMicros(trace.onStartTime));
                    list.add(onStartBuilder.build());
                    TraceMetric.Builder onResumeBuilder = TraceMetric.newBuilder();
                    onResumeBuilder.setName(Constants.TraceNames.ON_RESUME_TRACE_NAME.toString());
                    onResumeBuilder.setClientStartTimeUs(trace.onStartTime.getMicros());
                    onResumeBuilder.setDurationUs(trace.onStartTime.getDurationMicros(trace.onResumeTime));
                    list.add(onResumeBuilder.build());
                }
                traceBuilder.addAllSubtraces(list);
                // The start session is built at log time and attached only to the root trace.
                PerfSession session = trace.startSession.build();
                traceBuilder.addPerfSessions(session);
                // The process state is fixed at FOREGROUND_BACKGROUND for this metric.
                trace.transportManager.log(traceBuilder.build(), ApplicationProcessState.FOREGROUND_BACKGROUND);
                return;
        }
    }
}
