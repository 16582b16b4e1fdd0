package com.ixtebex.promotedtiles;

/**
 * An installed app offered as a tile when the server has none: launcher activity, label, how
 * well it matches the query ({@code score}) and how often it was opened from the tiles.
 */
public final class LocalAppModel {
    public final String packageName;
    public final String activityName;
    public final String name;
    public final int score;
    public final int usage;

    public LocalAppModel(String packageName, String activityName, String name, int score, int usage) {
        this.packageName = packageName;
        this.activityName = activityName;
        this.name = name;
        this.score = score;
        this.usage = usage;
    }

    @Override
    public String toString() {
        return "LocalAppModel(packageName=" + packageName + ", name=" + name + ", score=" + score
                + ", usage=" + usage + ')';
    }
}
