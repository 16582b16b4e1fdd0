package app.welvolin;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One batter's figures from the match JSON: name, runs and balls faced. ConfigValidator rejects a
 * blank name or negative runs or balls.
 */
public final class BatterInfo {

    @SerializedName("name")
    private final String name;

    @SerializedName("runs")
    private final int runs;

    @SerializedName("balls")
    private final int balls;

    /** Whether this batter faces the next ball; set from the score JSON, false when absent. */
    @SerializedName("onStrike")
    private boolean onStrike;

    /** Whether this batter is out; set from the score JSON, false when absent. */
    @SerializedName("isOut")
    private boolean out;

    public BatterInfo(String name, int runs, int balls) {
        this.name = name;
        this.runs = runs;
        this.balls = balls;
    }

    public final String getName() {
        return this.name;
    }

    public final int getRuns() {
        return this.runs;
    }

    public final int getBalls() {
        return this.balls;
    }

    public final boolean getOnStrike() {
        return this.onStrike;
    }

    public final boolean isOut() {
        return this.out;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BatterInfo)) {
            return false;
        }
        BatterInfo info = (BatterInfo) other;
        return Objects.equals(this.name, info.name) && this.runs == info.runs && this.balls == info.balls;
    }

    @Override
    public int hashCode() {
        return ((Objects.hashCode(this.name) * 31) + this.runs) * 31 + this.balls;
    }

    @Override
    public String toString() {
        return "BatterInfo(name=" + this.name + ", runs=" + this.runs + ", balls=" + this.balls + ")";
    }
}
