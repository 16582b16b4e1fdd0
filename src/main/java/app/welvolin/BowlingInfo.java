/*
 * Immutable value that holds one bowler's figures, mapped by Gson from the name, runs, balls,
 * overs and wickets keys. Equality, hashing and text are built from all five fields in that order.
 * ConfigValidator accepts it only when name and overs are non-blank and every count is zero or
 * more.
 */
package app.welvolin;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class BowlingInfo {

    @SerializedName("name")
    private final String name;

    @SerializedName("runs")
    private final int runs;

    @SerializedName("balls")
    private final int balls;

    @SerializedName("overs")
    private final String overs;

    @SerializedName("wickets")
    private final int wickets;

    public BowlingInfo(String name, int runs, int balls, String overs, int wickets) {
        // Throws NullPointerException when name or overs is null, so an instance made through this
        // constructor holds non-null text fields.
        name.getClass();
        overs.getClass();


        this.name = name;
        this.runs = runs;
        this.balls = balls;
        this.overs = overs;
        this.wickets = wickets;
    }

    public final int getBalls() {
        return this.balls;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOvers() {
        return this.overs;
    }

    public final int getRuns() {
        return this.runs;
    }

    public final int getWickets() {
        return this.wickets;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BowlingInfo)) {
            return false;
        }
        BowlingInfo otherInfo = (BowlingInfo) other;


        if (!Intrinsics.areEqual(name, otherInfo.name)) {
            return false;
        }

        if (runs != otherInfo.runs) {
            return false;
        }

        if (balls != otherInfo.balls) {
            return false;
        }

        if (!Intrinsics.areEqual(overs, otherInfo.overs)) {
            return false;
        }

        if (wickets != otherInfo.wickets) {
            return false;
        }

        return true;
    }

    public final int hashCode() {
        // Folds the fields in order, multiplying by 31 at each step. For example, with name and
        // overs hashing to 0, runs 2, balls 3 and wickets 1, this gives 2, then 65, then 2015,
        // then 62465, and finally 62466.
        return ((((name.hashCode() * 31 + runs) * 31 + balls) * 31 + overs.hashCode()) * 31) + wickets;
    }

    public final String toString() {
        String str = this.name;
        int runsValue = this.runs;
        int ballsValue = this.balls;
        String str2 = this.overs;
        int wicketsValue = this.wickets;
        StringBuilder builder = new StringBuilder("BowlingInfo(name=").append(str).append(", runs=").append(runsValue).append(", balls=");
        builder.append(ballsValue);
        builder.append(", overs=");
        builder.append(str2);
        builder.append(", wickets=");

        return builder.append(wicketsValue).append(")").toString();
    }
}
