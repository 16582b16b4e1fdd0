/*
 * Serves several callback interfaces from one stored host object whose type depends on the
 * constructor. That host is a LinkedHashMap for the id-keyed tracker methods, a SpringFloatSpec
 * for get, an n9_2 for event logging, or an i.h_2 delegate for window insets. Each method casts
 * host to the type it needs, so calling one that does not match how the instance was built throws
 * ClassCastException. The insets path places an anchor view below the top inset, keeps a top guard
 * view sized and coloured to match, and forwards possibly adjusted insets.
 */
package app.runtime;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.clusterdev.hindikeyboard.R;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import so.j9_2;
import so.n9_2;
import so.u9_2;

public final class ViewInsetsAdapter implements FloatSpecSource, b4.r_2, j9.y_2, u9_2 {
    public final Object host;

    public ViewInsetsAdapter() {
        this.host = new LinkedHashMap();
    }

    @Override
    public void a(String appId, String eventName, Bundle bundle) {
        // TextUtils.isEmpty is true for a null id as well as an empty one; such events are never
        // queued, only logged when N is non-null.
        if (TextUtils.isEmpty(appId)) {
            n9_2 service = (n9_2) this.host;
            so.y2_2 runtime = service.N;
            if (runtime != null) {
                so.t1_2 logger = runtime.H;
                so.y2_2.m(logger);
                logger.H.b("AppId not known when logging event", eventName);
                return;
            }
            return;
        }
        ((n9_2) this.host).e().q(new j9_2(this, appId, eventName, bundle));
    }

    public j9.w_2 b(q9.q_2 workSpecId) {
        LinkedHashMap map = (LinkedHashMap) this.host;
        Object obj = map.get(workSpecId);
        // Get-or-create: the first lookup for an id stores a new j9.w_2, and later lookups with an
        // equal id return that same instance.
        if (obj == null) {
            obj = new j9.w_2(workSpecId);
            map.put(workSpecId, obj);
        }
        return (j9.w_2) obj;
    }

    public boolean c(q9.q_2 workSpecId) {
        return ((LinkedHashMap) this.host).containsKey(workSpecId);
    }

    public j9.w_2 d(q9.y_2 workSpec) {
        int i = j9.x_2.a;
        // Derives the id from the spec with bu.o0_2.k and goes through b, so an existing entry for
        // that id is returned rather than replaced.
        return b(bu.o0_2.k(workSpec));
    }

    public j9.w_2 e(q9.q_2 workSpecId) {
        // Throws on a null id, and returns null when the id is not tracked.
        workSpecId.getClass();
        return (j9.w_2) ((LinkedHashMap) this.host).remove(workSpecId);
    }

    public ProductHandler get(int i) {
        // The index is ignored; every component gets the same spring.
        return (SpringFloatSpec) this.host;
    }

    public b4.a1_2 h(View view, b4.a1_2 insets) {
        boolean guardVisible;
        boolean updateLayout;
        int color, changed;
        i.h_2 delegate = (i.h_2) this.host;
        Context context = delegate.M;
        // systemWindowTop may be zeroed below, while originalTop keeps the incoming value, so the
        // insets are rebuilt only when the top actually changed.
        int systemWindowTop = insets.d();
        int originalTop = insets.d();
        View anchorView = delegate.X;
        int visibility = 8;
        if (anchorView == null || !(anchorView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            guardVisible = false;
            updateLayout = true;
        } else {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.X.getLayoutParams();
            if (delegate.X.isShown()) {
                Rect insetsRect = delegate.F0;
                Rect fitRect = delegate.G0;
                // Both rects are allocated together on first use here and reused on later calls,
                // which is why only the first one is null-checked.
                if (insetsRect == null) {
                    delegate.F0 = new Rect();
                    delegate.G0 = new Rect();
                    insetsRect = delegate.F0;
                    fitRect = delegate.G0;
                }
                insetsRect.set(insets.b(), insets.d(), insets.c(), insets.a());
                ViewGroup decor = delegate.d0;
                if (Build.VERSION.SDK_INT >= 29) {
                    p.f1_2.a_2.a(decor, insetsRect, fitRect);
                } else {
                    // The flag is set before the lookup, so a missing method is searched for only
                    // once and later calls go straight to the null check.
                    if (!p.f1_2.a) {
                        p.f1_2.a = true;
                        try {
                            Method declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            p.f1_2.b = declaredMethod;
                            if (!declaredMethod.isAccessible()) {
                                p.f1_2.b.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method method = p.f1_2.b;
                    if (method != null) {
                        try {
                            // Any reflective failure is logged and ignored, and insetsRect is then
                            // used as it stands.
                            method.invoke(decor, insetsRect, fitRect);
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }
                int top = insetsRect.top;
                int left = insetsRect.left;
                int right = insetsRect.right;
                ViewGroup decorView = delegate.d0;
                WeakHashMap<View, b4.q0_2> weakHashMap = b4.g0_2.a;
                b4.a1_2 rootInsets = b4.g0_2.e_2.a(decorView);
                // Side margins for the guard come from the decor view's root insets, falling back
                // to 0 when there are none.
                int insetLeft = rootInsets == null ? 0 : rootInsets.b();
                int insetRight = rootInsets == null ? 0 : rootInsets.c();
                // Margins are written, and a layout update requested, only when one of them
                // differs, so repeated identical insets do not trigger a relayout.
                if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
                    changed = 1;
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                } else {
                    changed = 0;
                }
                // A new guard is created only for a positive top inset when none exists. An
                // existing guard is resized instead, and only when its height or side margins are
                // out of date.
                if (top <= 0 || delegate.f0 != null) {
                    View existingGuard = delegate.f0;
                    if (existingGuard != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) existingGuard.getLayoutParams();
                        if (guardParams.height != marginLayoutParams.topMargin || guardParams.leftMargin != insetLeft || guardParams.rightMargin != insetRight) {
                            guardParams.height = marginLayoutParams.topMargin;
                            guardParams.leftMargin = insetLeft;
                            guardParams.rightMargin = insetRight;
                            delegate.f0.setLayoutParams(guardParams);
                        }
                    }
                } else {
                    delegate.f0 = new View(context);
                    // The guard starts hidden. The colour step below applies to it because it is
                    // not yet visible, and the final step shows it.
                    delegate.f0.setVisibility(View.GONE);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = insetLeft;
                    layoutParams.rightMargin = insetRight;
                    delegate.d0.addView(delegate.f0, -1, layoutParams);
                }
                View guardView = delegate.f0;
                boolean hasGuard = guardView != null;
                if (hasGuard && guardView.getVisibility() != View.VISIBLE) {
                    View statusGuard = delegate.f0;
                    // Light status bar (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) picks the light guard colour
                    if ((statusGuard.getWindowSystemUiVisibility() & 8192) != 0) {
                        color = context.getColor(R.color.abc_decor_view_status_guard_light);
                    } else {
                        color = context.getColor(R.color.abc_decor_view_status_guard);
                    }
                    statusGuard.setBackgroundColor(color);
                }
                // Unless k0 is set, a present guard takes over the top inset. Example: an incoming
                // top of 63 with a guard leaves the anchor's topMargin at 63 but forwards insets
                // with top 0.
                if (!delegate.k0 && hasGuard) {
                    systemWindowTop = 0;
                }
                guardVisible = hasGuard;
                updateLayout = changed != 0;
            } else {
                // A hidden anchor gives up its top margin, and the layout is updated only if that
                // margin was non-zero.
                if (marginLayoutParams.topMargin != 0) {
                    marginLayoutParams.topMargin = 0;
                    updateLayout = true;
                    guardVisible = false;
                } else {
                    updateLayout = false;
                    guardVisible = false;
                }
            }
            if (updateLayout) {
                delegate.X.setLayoutParams(marginLayoutParams);
            }
        }
        View guard = delegate.f0;
        if (guard != null) {
            if (guardVisible) {
                // 0 is View.VISIBLE and the initial 8 is View.GONE, so the guard is hidden
                // whenever the anchor is missing, not shown or has no guard.
                visibility = 0;
            }
            guard.setVisibility(visibility);
        }
        if (originalTop != systemWindowTop) {
            insets = insets.f(insets.b(), systemWindowTop, insets.c(), insets.a());
        }
        return b4.g0_2.i(view, insets);
    }

    public List remove(String str) {
        str.getClass();
        LinkedHashMap map = (LinkedHashMap) this.host;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Matches are copied out first and removed in a second pass, because removing from map
        // while iterating its entry set would throw ConcurrentModificationException.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (pu.k_2.a(((q9.q_2) entry.getKey()).a, str)) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        Iterator it = linkedHashMap.keySet().iterator();
        while (it.hasNext()) {
            map.remove((q9.q_2) it.next());
        }
        return bu.x_2.X((Iterable) linkedHashMap.values());
    }

    public ViewInsetsAdapter(float dampingRatio, float stiffness) {
        this.host = new SpringFloatSpec(dampingRatio, stiffness, 0.01f);
    }

    public ViewInsetsAdapter(Object obj) {
        this.host = obj;
    }
}
