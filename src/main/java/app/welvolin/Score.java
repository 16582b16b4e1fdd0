/*
 * Immutable innings score mapped by Gson: runs, wickets, the overs string, the run rate from the
 * current_run_rate key and a target that may be null. ConfigValidator accepts a score only with
 * non-negative runs, wickets and run rate and with non-blank overs. Equality and hashing cover all
 * five fields.
 */
package app.welvolin;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Score {

    @SerializedName("runs")
    private final int runs;

    @SerializedName("wickets")
    private final int wickets;

    @SerializedName("overs")
    private final String overs;

    @SerializedName("current_run_rate")
    private final double currentRunRate;

    @SerializedName("target")
    private final Integer target;

    public Score(int runs, int wickets, String overs, double currentRunRate, Integer target) {
        // Throws NullPointerException on null overs, while target is left free to be null.
        overs.getClass();
        this.runs = runs;
        this.wickets = wickets;
        this.overs = overs;
        this.currentRunRate = currentRunRate;
        this.target = target;
    }

    public final String getOvers() {
        return this.overs;
    }

    public final double getCurrentRunRate() {
        return this.currentRunRate;
    }

    public final int getRuns() {
        return this.runs;
    }

    public final Integer getTarget() {
        return this.target;
    }

    public final int getWickets() {
        return this.wickets;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Score)) {
            return false;
        }
        Score score = (Score) other;

        if (this.runs != score.runs) {
            return false;
        }
        if (this.wickets != score.wickets) {
            return false;
        }
        if (!Intrinsics.areEqual(this.overs, score.overs)) {
            return false;
        }
        // Unlike ==, Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0,
        // which keeps equals in step with hashCode.
        if (Double.compare(this.currentRunRate, score.currentRunRate) != 0) {
            return false;
        }
        return Intrinsics.areEqual(this.target, score.target);
    }

    public final int hashCode() {
        int iA = (((((this.runs * 31) + this.wickets) * 31) + this.overs.hashCode()) * 31);
        long jDoubleToLongBits = Double.doubleToLongBits(this.currentRunRate);
        // The double's bit pattern is folded like a long, as Double.hashCode does, so 0.0 and -0.0
        // hash differently.
        int result = (((int) (jDoubleToLongBits ^ (jDoubleToLongBits >>> 32))) + iA) * 31;
        Integer num = this.target;
        return result + (num == null ? 0 : num.hashCode());
    }

    public final String toString() {
        int runsValue = this.runs;
        int wicketsValue = this.wickets;
        String str = this.overs;
        double runRate = this.currentRunRate;
        Integer num = this.target;
        StringBuilder builder = new StringBuilder("Score(runs=");
        builder.append(runsValue);
        builder.append(", wickets=");
        builder.append(wicketsValue);
        builder.append(", overs=");
        builder.append(str);
        // The run rate is printed under the label runRate, not under its field name.
        builder.append(", runRate=");
        builder.append(runRate);
        builder.append(", target=");
        builder.append(num);
        builder.append(")");
        return builder.toString();
    }

}
