/*
 * Lists the easy-config steps, each carrying a lowercase name returned by getStep(). getEntries()
 * returns a list of all constants built once from values().
 */
package app.evnefen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Steps of the easy-config setup flow, each with its step name.
 */
public enum SetupStep {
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

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SetupStep> getEntries() {
        return $ENTRIES;
    }
}
