/*
 * Declares a FrameLayout subclass whose two static listener fields are fixed at null, and whose
 * protected constructor passes a null Context to the superclass.
 */
package container;

import android.widget.FrameLayout;

import app.analytics.performance.CpuDirMapper;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class FrameContainerView extends FrameLayout {
    /**
     * Final and null, so any code that reads it must handle null.
     */
    public static final Function1<? super PlaceholderValue, Unit> onAttachListener = null;
    public static final Function1<? super PlaceholderValue, Unit> onDetachListener = null;

    protected FrameContainerView() {
        super(null);
    }

    static {
        // These instances are created and discarded right away.
        new CpuDirMapper(1);
        new DispatchingLambda(0);
        new ArrayList<>();
    }
}
