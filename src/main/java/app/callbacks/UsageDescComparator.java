/*
 * Sorts LocalAppModel items by usage, highest first, by comparing the second item's usage to the
 * first's; ties give 0.
 */
package app.callbacks;

import com.ixtebex.promotedtiles.LocalAppModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class UsageDescComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((LocalAppModel) second).usage, ((LocalAppModel) first).usage);
    }
}
