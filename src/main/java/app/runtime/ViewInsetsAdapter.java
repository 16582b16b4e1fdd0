package app.runtime;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.widget.ViewUtils;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.StartStopTokens;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecKt;

import com.clusterdev.hindikeyboard.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import so.j9_2;
import so.n9_2;
import so.u9_2;

/**
 * host holds a different object per constructor. It is a LinkedHashMap for the work-id methods, a
 * SpringFloatSpec for get, and the given object for a and h. Each method casts host to its own
 * type, so calling a method meant for another role throws ClassCastException.
 */
public final class ViewInsetsAdapter implements FloatSpecSource, OnApplyWindowInsetsListener, StartStopTokens, u9_2 {
    public final Object host;

    public ViewInsetsAdapter() {
        this.host = new LinkedHashMap();
    }

    @Override
    public void a(String appId, String eventName, Bundle bundle) {
        // Events with an empty or null app id are never dispatched. They are logged when the
        // runtime exists and dropped silently otherwise.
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

    /**
     * Get-or-create, so the same id returns the same j9.w_2 until e or remove drops it.
     */
    public StartStopToken tokenFor(WorkGenerationalId workSpecId) {
        LinkedHashMap map = (LinkedHashMap) this.host;
        Object obj = map.get(workSpecId);
        if (obj == null) {
            obj = new StartStopToken(workSpecId);
            map.put(workSpecId, obj);
        }
        return (StartStopToken) obj;
    }

    public boolean contains(WorkGenerationalId workSpecId) {
        return ((LinkedHashMap) this.host).containsKey(workSpecId);
    }

    public StartStopToken tokenFor(WorkSpec workSpec) {
        int i = j9.x_2.a;
        // The id is derived from the spec, so specs with equal derived ids share one entry.
        return tokenFor(WorkSpecKt.generationalId(workSpec));
    }

    /**
     * Returns null when the id was not present.
     */
    public StartStopToken remove(WorkGenerationalId workSpecId) {
        workSpecId.getClass();
        return (StartStopToken) ((LinkedHashMap) this.host).remove(workSpecId);
    }

    public ProductHandler get(int i) {
        return (SpringFloatSpec) this.host;
    }

    /**
     * While X is shown, its margins follow the fitted insets and a guard view matching the top
     * margin is shown. When X is hidden, only its top margin is reset to 0 and the guard is
     * hidden.
     */
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        boolean guardVisible;
        boolean updateLayout;
        int color, changed;
        AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) this.host;
        Context context = delegate.mContext;
        int systemWindowTop = insets.getSystemWindowInsetTop();
        int originalTop = insets.getSystemWindowInsetTop();
        View anchorView = delegate.mActionModeView;
        // 8 is View.GONE, which the guard gets unless guardVisible becomes true.
        int visibility = 8;
        if (anchorView == null || !(anchorView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            guardVisible = false;
            updateLayout = true;
        } else {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.mActionModeView.getLayoutParams();
            if (delegate.mActionModeView.isShown()) {
                Rect insetsRect = delegate.mTempRect1;
                Rect fitRect = delegate.mTempRect2;
                // Both rects are allocated together on first use and reused on later passes.
                if (insetsRect == null) {
                    delegate.mTempRect1 = new Rect();
                    delegate.mTempRect2 = new Rect();
                    insetsRect = delegate.mTempRect1;
                    fitRect = delegate.mTempRect2;
                }
                insetsRect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                ViewGroup decor = delegate.mSubDecor;
                // ViewUtils.computeFitSystemWindows calls the helper directly on API 29 and later,
                // and reaches computeFitSystemWindows through reflection on older versions. A
                // failure is only logged; insetsRect then still holds the raw insets used below as
                // margins.
                ViewUtils.computeFitSystemWindows(decor, insetsRect, fitRect);
                int top = insetsRect.top;
                int left = insetsRect.left;
                int right = insetsRect.right;
                ViewGroup decorView = delegate.mSubDecor;
                WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(decorView);
                int insetLeft = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetLeft();
                int insetRight = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetRight();
                // changed is set only on a real difference, so mActionModeView.setLayoutParams runs only when
                // margins moved.
                if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
                    changed = 1;
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                } else {
                    changed = 0;
                }
                // A guard is created only when top > 0 and none exists yet. An existing guard is
                // resized in place.
                if (top <= 0 || delegate.mStatusGuard != null) {
                    View existingGuard = delegate.mStatusGuard;
                    if (existingGuard != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) existingGuard.getLayoutParams();
                        if (guardParams.height != marginLayoutParams.topMargin || guardParams.leftMargin != insetLeft || guardParams.rightMargin != insetRight) {
                            guardParams.height = marginLayoutParams.topMargin;
                            guardParams.leftMargin = insetLeft;
                            guardParams.rightMargin = insetRight;
                            delegate.mStatusGuard.setLayoutParams(guardParams);
                        }
                    }
                } else {
                    delegate.mStatusGuard = new View(context);
                    // The guard is created as GONE. Its final visibility is set near the end of
                    // the method.
                    delegate.mStatusGuard.setVisibility(8);
                    // -1 is MATCH_PARENT and 51 is Gravity.TOP|LEFT (48|3).
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = insetLeft;
                    layoutParams.rightMargin = insetRight;
                    delegate.mSubDecor.addView(delegate.mStatusGuard, -1, layoutParams);
                }
                View guardView = delegate.mStatusGuard;
                boolean hasGuard = guardView != null;
                // 0 is View.VISIBLE, so the colour is set only while the guard is not visible.
                if (hasGuard && guardView.getVisibility() != 0) {
                    View statusGuard = delegate.mStatusGuard;
                    // Light status bar (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) picks the light guard colour
                    if ((statusGuard.getWindowSystemUiVisibility() & 8192) != 0) {
                        color = context.getColor(R.color.abc_decor_view_status_guard_light);
                    } else {
                        color = context.getColor(R.color.abc_decor_view_status_guard);
                    }
                    statusGuard.setBackgroundColor(color);
                }
                // Unless k0 is set, an existing guard consumes the top inset. The view then
                // receives top 0.
                if (!delegate.mOverlayActionMode && hasGuard) {
                    systemWindowTop = 0;
                }
                guardVisible = hasGuard;
                updateLayout = changed != 0;
            } else {
                // Only the top margin is reset; left and right keep their last values.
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
                delegate.mActionModeView.setLayoutParams(marginLayoutParams);
            }
        }
        View guard = delegate.mStatusGuard;
        if (guard != null) {
            if (guardVisible) {
                visibility = 0;
            }
            guard.setVisibility(visibility);
        }
        // New insets are built only when the top changed, for example 63 to 0.
        if (originalTop != systemWindowTop) {
            insets = insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), systemWindowTop, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }
        return ViewCompat.onApplyWindowInsets(view, insets);
    }

    /**
     * Removes every entry whose id field a equals str, and returns their values in map order.
     */
    public List remove(String str) {
        // A null str throws NullPointerException.
        str.getClass();
        LinkedHashMap map = (LinkedHashMap) this.host;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (Intrinsics.areEqual(((WorkGenerationalId) entry.getKey()).getWorkSpecId(), str)) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        // Matches are collected first and then removed. Removing during the entrySet loop would
        // throw ConcurrentModificationException.
        Iterator it = linkedHashMap.keySet().iterator();
        while (it.hasNext()) {
            map.remove((WorkGenerationalId) it.next());
        }
        return CollectionsKt.toList((Iterable) linkedHashMap.values());
    }

    public ViewInsetsAdapter(float dampingRatio, float stiffness) {
        // Wraps a single spring with visibility threshold 0.01.
        this.host = new SpringFloatSpec(dampingRatio, stiffness, 0.01f);
    }

    public ViewInsetsAdapter(Object obj) {
        this.host = obj;
    }
}
