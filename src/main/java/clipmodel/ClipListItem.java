/*
 * Pairs a clip with its extracted entities as a value: both parts must be non-null, and equality,
 * hash and text form all come from the two together.
 */
package clipmodel;

import java.util.List;
import java.util.Objects;

import clipdata.ClipItem;

/** One row of a clipboard list: a clip and the entities extracted from it (possibly none). */
public final class ClipListItem {
    public final ClipItem clip;
    public final List<ClipItem> extractions;

    public ClipListItem(ClipItem clip, List<ClipItem> extractions) {
        // A null clip or list fails here with a NullPointerException naming the field.
        this.clip = Objects.requireNonNull(clip, "clip");
        this.extractions = Objects.requireNonNull(extractions, "extractions");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClipListItem)) {
            return false;
        }
        ClipListItem item = (ClipListItem) other;
        // List equality is order-sensitive, so the same entities in another order make a different
        // row.
        return clip.equals(item.clip) && extractions.equals(item.extractions);
    }

    @Override
    public int hashCode() {
        return clip.hashCode() * 31 + extractions.hashCode();
    }

    @Override
    public String toString() {
        return "ClipListItem(clip=" + clip + ", extractions=" + extractions + ")";
    }
}
