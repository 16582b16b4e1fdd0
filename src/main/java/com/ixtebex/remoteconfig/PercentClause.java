package com.ixtebex.remoteconfig;

import com.squareup.moshi.Json;

import java.util.Objects;

import rules.RuleClause;

/**
 * Percentage rollout ("op" is "pct"): the signal's value and seed are hashed into a stable bucket
 * in [0, 100), and the clause holds when the bucket is below percent. The same signal value always
 * lands in the same bucket for a given seed. Decoded by Moshi's reflective adapter from "p",
 * "seed", "v" and "not"; the private constructor supplies the defaults for absent keys.
 */
public final class PercentClause implements RuleClause {
    @Json(name = "p")
    public final String property;

    /** Mixed into the hash so that different rollouts pick independent groups. */
    @Json(name = "seed")
    public final String seed;

    /** Share of values that match, from 0 (none) to 100 (all). */
    @Json(name = "v")
    public final double percent;

    @Json(name = "not")
    public final boolean negate;

    private PercentClause() {
        this.property = "";
        this.seed = "";
        this.percent = 0.0;
        this.negate = false;
    }

    @Override
    public String getSignalKey() {
        return property;
    }

    @Override
    public boolean isNegated() {
        return negate;
    }

    /** A missing signal or one without a value never matches. */
    @Override
    public boolean matches(Object signal) {
        Object current = StringClause.signalValue(signal);
        if (current == null) {
            return false;
        }
        String key = (seed == null ? "" : seed) + ":" + current;
        // String.hashCode is specified, so buckets stay the same across processes and devices;
        // 10000 buckets give a resolution of 0.01 percent.
        int bucket = Math.floorMod(key.hashCode() * 0x9E3779B1, 10000);
        return bucket / 100.0 < percent;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PercentClause)) {
            return false;
        }
        PercentClause percentClause = (PercentClause) other;
        return Objects.equals(property, percentClause.property)
                && (seed == null ? percentClause.seed == null : seed.equals(percentClause.seed))
                && Double.compare(percent, percentClause.percent) == 0
                && negate == percentClause.negate;
    }

    @Override
    public int hashCode() {
        int result = Objects.hashCode(property);
        result = result * 31 + (seed == null ? 0 : seed.hashCode());
        result = result * 31 + Double.hashCode(percent);
        return result * 31 + Boolean.hashCode(negate);
    }

    @Override
    public String toString() {
        return "PercentClause(property=" + property + ", seed=" + seed + ", percent=" + percent
                + ", negate=" + negate + ")";
    }
}
