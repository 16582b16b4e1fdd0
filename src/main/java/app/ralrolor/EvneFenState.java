/*
 * Holds the ordered list of setup-flow event names and one lazily built instance whose preferences
 * store a boolean flag per event, read and written by EvneFenReporter.
 */
package app.ralrolor;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.providers.EccsPrefsProvider;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class EvneFenState {

    public static final Lazy lazyInstance = LazyKt.lazy(new EvneFenStateFactory());
    // Lazily opened preferences holding one flag per event
    public final Lazy state;

    public EvneFenState() {
        state = LazyKt.lazy(new EccsPrefsProvider(1));
    }

    /**
     * Order matters: EvneFenReporter treats a later entry as implying every earlier one, so new
     * steps must go in flow order.
     */
    public static final List<String> eventNames = CollectionsKt.listOf(new String[]{
            "eccs_intro_get_started_clicked",
            "eccs_enable_step_shown_logged",
            "eccs_enable_step_clicked",
            "eccs_enable_step_completed",
            "eccs_choose_step_shown_logged",
            "eccs_choose_step_clicked",
            "eccs_setup_completed"
    });

    public static final class InstanceHolder {
        public static EvneFenState getInstance() {
            return (EvneFenState) EvneFenState.lazyInstance.getValue();
        }
    }

}
