/*
 * Compares two TagsAndSimilarity results by their similarity field, and any other element type
 * fails the cast with ClassCastException.
 */
package app.emoji.search;

import java.util.Comparator;

// Orders by similarity, highest first
@SuppressWarnings("unchecked")
public final class ScoreComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        LorneLio.TagsAndSimilarity left = (LorneLio.TagsAndSimilarity) t1;
        LorneLio.TagsAndSimilarity right = (LorneLio.TagsAndSimilarity) t2;
        // The arguments are swapped, right before left, and that swap is what reverses the order.
        return du.b_2.d(right.similarity, left.similarity);
    }
}
