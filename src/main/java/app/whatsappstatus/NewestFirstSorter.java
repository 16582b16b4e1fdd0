package app.whatsappstatus;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import model.StatusEntry;

/**
 * Sorts the statuses by date so the newest statuses are at the top of the list.
 */
public final class NewestFirstSorter<T> implements Comparator<StatusEntry> {

    @Override
    public final int compare(StatusEntry a, StatusEntry b) {
        // Comparing b before a reverses the order. Equal timestamps compare as zero, so those
        // entries keep their relative order.
        return ComparisonsKt.compareValues(b.lastModified, a.lastModified);
    }
}
