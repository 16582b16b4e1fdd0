/*
 * Sorts LocalAppModel items by score in descending order by comparing the second item's score to
 * the first's, so equal scores give 0.
 */
package app.callbacks;

import com.ixtebex.promotedtiles.LocalAppModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ScoreDescComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((LocalAppModel) second).score, ((LocalAppModel) first).score);
    }
}
