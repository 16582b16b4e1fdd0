/*
 * Orders status entries by lastModified, descending: 500 and 300 give compareValues(300, 500) < 0,
 * so 500 comes first.
 */
package app.whatsappstatus;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import model.StatusEntry;

public final class NewestFirstComparator<T> implements Comparator<StatusEntry> {
    @Override
    public final int compare(StatusEntry a, StatusEntry b) {
        return ComparisonsKt.compareValues(b.lastModified, a.lastModified);
    }
}
