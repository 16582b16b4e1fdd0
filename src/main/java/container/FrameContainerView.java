package container;

import android.widget.FrameLayout;

import app.analytics.performance.CpuDirMapper;

import au.h0_2;

import java.util.ArrayList;

import ou.l_2;

public final class FrameContainerView extends FrameLayout {
    /**
     * Both listeners are final and null, so any caller must check before invoking them.
     */
    public static final l_2<? super PlaceholderValue, h0_2> onAttachListener = null;
    public static final l_2<? super PlaceholderValue, h0_2> onDetachListener = null;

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
