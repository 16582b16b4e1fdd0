/*
 * Gson model of one team in a match, holding its name and whether it is batting, with value
 * equality.
 */
package app.welvolin;

public final class Team {

    @com.google.gson.annotations.SerializedName("isBatting")
    private final boolean isBatting;

    @com.google.gson.annotations.SerializedName("name")
    private final String name;

    public Team(boolean isBatting, String name) {
        this.isBatting = isBatting;
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isBatting() {
        return this.isBatting;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Team)) {
            return false;
        }
        Team team = (Team) other;
        // Two teams are equal only when both the batting flag and the name match. Names compare
        // null-safely.
        return this.isBatting == team.isBatting && kotlin.jvm.internal.Intrinsics.areEqual(this.name, team.name);
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. They are
        // combined with the name hash using the usual 31 multiplier.
        return ((this.isBatting ? 1231 : 1237) * 31) + this.name.hashCode();
    }

    @Override
    public String toString() {
        return "Team(isBatting=" + this.isBatting + ", name=" + this.name + ")";
    }
}
