package app.remoteconfig2;

import rules.RuleClause;

/**
 * Stands in for a clause that could not be decoded (unknown signal, unknown type or malformed
 * JSON). It never matches, so a condition containing it never holds, while the other conditions
 * of the ruleset are still evaluated.
 */
public final class UnresolvedClause implements RuleClause {
    private final String signalKey;

    public UnresolvedClause(String signalKey) {
        signalKey.getClass();
        this.signalKey = signalKey;
    }

    @Override
    public String getSignalKey() {
        return signalKey;
    }

    @Override
    public boolean isNegated() {
        // Not negated, so the clause keeps failing its condition.
        return false;
    }

    @Override
    public boolean matches(Object signal) {
        return false;
    }

    @Override
    public String toString() {
        return "UnresolvedClause(signalKey=" + signalKey + ")";
    }
}
