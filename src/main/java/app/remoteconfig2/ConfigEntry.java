package app.remoteconfig2;

import kotlin.jvm.functions.Function0;

/**
 * A device signal that remote-config clauses can test: its key (the clause's "p"), its declared
 * type, and a supplier that reads the current value when invoked.
 */
public interface ConfigEntry {
    String getKey();

    ValueType getType();

    /**
     * Reads the signal lazily; RuleEvaluator wraps it so it runs at most once per evaluation.
     */
    Function0<?> getValue();
}
