package rules;

/**
 * One clause of a remote-config condition: a test on the device signal named by getSignalKey. A
 * condition holds when all of its clauses hold.
 */
public interface RuleClause {
    /** Key of the signal this clause tests ("p" in the JSON). */
    String getSignalKey();

    /** Whether the result of matches is inverted before the clauses are combined. */
    boolean isNegated();

    /** Tests the signal named by getSignalKey; signal is null when no such signal exists. */
    boolean matches(Object signal);
}
