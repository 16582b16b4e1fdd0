package clipboard;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import clipdata.ClipItem;
import clipdata.ClipType;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.ImmutableList;

/**
 * A clip with the entities detected in it (EntityDetector.detectEntities), as offered by quick
 * paste. The per-field lists hold the primary item (when its own type fits) followed by the
 * entities of the types that editor accepts.
 */
public final class ClipMatches {
    /** The clip itself, typed by a whole-text match when there was one. */
    public final ClipItem primaryItem;
    /** Entities found in the clip, in the order their text occurs in it. */
    public final List<ClipItem> entities;
    /** Items for a number field: phone numbers, decimals and numbers. */
    public final ImmutableList<ClipItem> numberItems;
    /** Items for an e-mail field. */
    public final ImmutableList<ClipItem> emailItems;
    /** Items for a URL field. */
    public final ImmutableList<ClipItem> urlItems;
    /** The primary item followed by every entity, for any other field. */
    public final ImmutableList<ClipItem> allItems;
    /**
     * Set when the stored clip data went stale (e.g. app storage was cleared); quick paste is then
     * cleared when the next input session starts.
     */
    public boolean needsRefresh;

    public ClipMatches(ClipItem primaryItem, List<ClipItem> entities) {
        this.primaryItem = Objects.requireNonNull(primaryItem, "primaryItem");
        this.entities = Objects.requireNonNull(entities, "entities");
        this.numberItems = itemsOfType(ClipType.PHONE, ClipType.DECIMAL, ClipType.NUMBER);
        this.emailItems = itemsOfType(ClipType.EMAIl);
        this.urlItems = itemsOfType(ClipType.URL);
        ArrayList<ClipItem> all = new ArrayList<>(entities.size() + 1);
        all.add(primaryItem);
        all.addAll(entities);
        this.allItems = ExtensionsKt.toImmutableList(all);
    }

    private ImmutableList<ClipItem> itemsOfType(ClipType... types) {
        ArrayList<ClipItem> items = new ArrayList<>();
        if (hasType(primaryItem, types)) {
            items.add(primaryItem);
        }
        for (ClipItem entity : entities) {
            if (hasType(entity, types)) {
                items.add(entity);
            }
        }
        return ExtensionsKt.toImmutableList(items);
    }

    private static boolean hasType(ClipItem item, ClipType[] types) {
        for (ClipType type : types) {
            if (item.getType() == type) {
                return true;
            }
        }
        return false;
    }
}
