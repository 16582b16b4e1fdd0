/*
 * Sorts LocalAppModel items by the given score comparator first. On a tie, apps whose trimmed,
 * lowercased name starts with the query come ahead of those whose names don't.
 */
package app.callbacks;

import com.ixtebex.promotedtiles.LocalAppModel;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

public final class NameMatchComparator<T> implements Comparator {

    public final ScoreDescComparator scoreComparator;

    public final String query;

    public NameMatchComparator(ScoreDescComparator scoreDescComparator, String str) {
        this.scoreComparator = scoreDescComparator;
        this.query = str;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        int iCompare = this.scoreComparator.compare(first, second);
        if (iCompare != 0) {
            return iCompare;
        }
        LocalAppModel localAppModel = (LocalAppModel) second;
        Locale locale = Locale.ROOT;
        String lowerCase = kotlin.text.StringsKt.trim(localAppModel.name).toString().toLowerCase(locale);
        String str = this.query;
        String lowerCase2 = kotlin.text.StringsKt.trim(((LocalAppModel) first).name).toString().toLowerCase(locale);
        // The arguments are swapped so that true sorts first: if only first starts with the query,
        // compareValues(false, true) gives -1. The query is used as stored, with a case-sensitive
        // match.
        return ComparisonsKt.compareValues(Boolean.valueOf(kotlin.text.StringsKt.startsWith(lowerCase, str, false)), Boolean.valueOf(kotlin.text.StringsKt.startsWith(lowerCase2, str, false)));
    }
}
