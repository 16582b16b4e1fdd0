package app.evnefen;

import com.google.android.gms.internal.mlkit_vision_digital_ink.qb0;

/**
 * Steps of the easy-config setup flow, each with its step name.
 */
public enum SetupStep {
    /**
     * Declared in flow order; ordinal() and getEntries() follow this order.
     */
    INTRO("intro"),
    ENABLE("enable"),
    CHOOSE("choose"),
    CUSTOMIZE("customize");

    private final String step;

    private SetupStep(String step) {
        this.step = step;
    }

    public final String getStep() {
        return step;
    }

    private static final hu.a_2 $ENTRIES = qb0.f(values());

    public static hu.a_2<SetupStep> getEntries() {
        return $ENTRIES;
    }
}
