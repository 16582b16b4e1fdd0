package app.callbacks;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;

import app.ui.binding.PromotedTilesBinding;
import com.ixtebex.promotedtiles.PromotedTilesView;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;

/**
 * One Runnable serving two jobs picked by type. With 0 it widens the action button's touch area on
 * a PromotedTilesView. Any other value builds an app start trace. target must match the type, or
 * the cast throws.
 */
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
                // 0 is View.VISIBLE. The delegate is installed only while the container is shown,
                // and is otherwise left as it was.
                if (container.getVisibility() == 0) {
                    // Widen the button's touch area by 24dp on the left and right.
                    Context context = promotedTilesView.getContext();
                    // Unit 1 is COMPLEX_UNIT_DIP. At a density of 2.75, 24dp gives 66 px.
                    float applyDimension = TypedValue.applyDimension(1, (int) 24.0F,
                            context.getResources().getDisplayMetrics());
                    // Clamped to at least 1 px, so the widening never rounds down to zero.
                    int extra = (int) (applyDimension < 1.0F ? 1.0F : applyDimension);
                    Rect rect = new Rect();
                    // getHitRect returns the button's bounds in its parent's coordinates. The
                    // delegate is set on the container, so the rect lines up only when the
                    // container is the button's direct parent.
                    actionButton.getHitRect(rect);
                    rect.left -= extra;
                    rect.right += extra;
                    // Replaces any earlier delegate on the container. Top and bottom of the rect
                    // stay at the button's own edges.
                    binding.container.setTouchDelegate(new TouchDelegate(rect, actionButton));
                }
                return;
            default:
                AppStartTrace trace = (AppStartTrace) obj;
                com.google.firebase.perf.util.m_2 timer = AppStartTrace.Z;
                ns.m_2.b_2 traceBuilder = ns.m_2.S();
                traceBuilder.t(com.google.firebase.perf.util.c_2.APP_START_TRACE_NAME.toString());
                traceBuilder.r(trace.a().x);
                traceBuilder.s(trace.a().b(trace.N));
                // Holds at most three sub-traces: on-create, plus on-start and on-resume.
                ArrayList list = new ArrayList<>(3);
                ns.m_2.b_2 onCreateBuilder = ns.m_2.S();
                onCreateBuilder.t(com.google.firebase.perf.util.c_2.ON_CREATE_TRACE_NAME.toString());
                onCreateBuilder.r(trace.a().x);
                onCreateBuilder.s(trace.a().b(trace.K));
                list.add((ns.m_2) onCreateBuilder.l());
                // On-start and on-resume are added only when trace.M is set. Otherwise only the
                // on-create entry is attached.
                if (trace.M != null) {
                    ns.m_2.b_2 onStartBuilder = ns.m_2.S();
                    onStartBuilder.t(com.google.firebase.perf.util.c_2.ON_START_TRACE_NAME.toString());
                    onStartBuilder.r(trace.K.x);
                    onStartBuilder.s(trace.K.b(trace.M));
                    list.add((ns.m_2) onStartBuilder.l());
                    ns.m_2.b_2 onResumeBuilder = ns.m_2.S();
                    onResumeBuilder.t(com.google.firebase.perf.util.c_2.ON_RESUME_TRACE_NAME.toString());
                    onResumeBuilder.r(trace.M.x);
                    onResumeBuilder.s(trace.M.b(trace.N));
                    list.add((ns.m_2) onResumeBuilder.l());
                }
                traceBuilder.o();
                ns.m_2.C(traceBuilder.y, list);
                ns.k_2 session = trace.T.a();
                traceBuilder.o();
                ns.m_2.E(traceBuilder.y, session);
                trace.y.c(traceBuilder.l(), ns.d_2.FOREGROUND_BACKGROUND);
                return;
        }
    }
}
