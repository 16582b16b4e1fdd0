package clipdata;

import java.io.File;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One clipboard entry of the recent or pinned list. The lists are saved as JSON field by field, so
 * the five fields below are the stored form; everything else is derived from them.
 */
public final class ClipItem {
    /**
     * The clip's text. For a media clip, the content URI read from the clipboard, and the absolute
     * path of the app's own copy once it is saved.
     */
    public final String text;
    /**
     * When the clip was copied, in milliseconds, or -1 when unknown. Entities found in a clip keep
     * that clip's timestamp, which is what groups them with it.
     */
    public final long timestamp;
    /** Shortcut the user gave the clip, or null. */
    public final String label;
    public final ClipType type;
    /** TRUE for a clip read from the system clipboard; FALSE for entities and other derived clips. */
    public final Boolean primary;

    public ClipItem(String text, long timestamp, String label, ClipType type, Boolean primary) {
        this.text = Objects.requireNonNull(text, "text");
        this.timestamp = timestamp;
        this.label = label;
        this.type = Objects.requireNonNull(type, "type");
        this.primary = primary;
    }

    /** Default-argument form: bit 4 of mask leaves the label out (null); marker is unused. */
    public ClipItem(String text, long timestamp, String label, ClipType type, Boolean primary, int mask,
            DefaultConstructorMarker marker) {
        this(text, timestamp, (mask & 4) != 0 ? null : label, type, primary);
    }

    /**
     * Copies item. A set bit in mask keeps item's value: 1 text, 2 timestamp, 4 label, 8 type,
     * 16 primary. A cleared bit takes the argument; label and primary have no argument here, so a
     * cleared bit makes them null.
     */
    public static ClipItem copy(ClipItem item, String text, long timestamp, ClipType type, int mask) {
        return new ClipItem(
                (mask & 1) != 0 ? item.text : text,
                (mask & 2) != 0 ? item.timestamp : timestamp,
                (mask & 4) != 0 ? item.label : null,
                (mask & 8) != 0 ? item.type : type,
                (mask & 16) != 0 ? item.primary : null);
    }

    /** Same as {@link #copy}. */
    public static ClipItem copy$default(ClipItem item, String text, long timestamp, ClipType type, int mask) {
        return copy(item, text, timestamp, type, mask);
    }

    /** Same as {@link #copy}. */
    public static ClipItem copyWith(ClipItem item, String text, long timestamp, ClipType type, int mask) {
        return copy(item, text, timestamp, type, mask);
    }

    public ClipType getType() {
        return type;
    }

    /** Identifies the clip by its text and timestamp; the same clip read again gives the same id. */
    public long getId() {
        return timestamp * 31L + text.hashCode();
    }

    public long getKey() {
        return getId();
    }

    /** The text read as a URI, as for a media clip not yet copied. */
    public String getUri() {
        return text;
    }

    /** Cache key for the clip's thumbnail; changes when the file or the copy time changes. */
    public String getThumbnailKey() {
        return text + "#" + timestamp;
    }

    public String cacheKey() {
        return getThumbnailKey();
    }

    public boolean isPrimary() {
        return Boolean.TRUE.equals(primary);
    }

    /** A primary clip heads its group of entities (same timestamp) in the lists. */
    public boolean isPinned() {
        return isPrimary();
    }

    /** Only the primary clip of quick paste can be dismissed or expanded; its entities cannot. */
    public boolean isRemovable() {
        return isPrimary();
    }

    public boolean isGif() {
        return type == ClipType.GIF;
    }

    /** A still image, saved as a .jpeg file. */
    public boolean isJpeg() {
        return type == ClipType.IMAGE;
    }

    public boolean isMedia() {
        return isGif() || isJpeg();
    }

    /** Shown as a picture rather than as text; GIFs included. */
    public boolean isImage() {
        return isMedia();
    }

    /** A media clip whose text is a file path (its saved copy) rather than a content URI. */
    public boolean isFileBacked() {
        return isMedia() && text.startsWith(File.separator);
    }

    /** A media clip whose saved file no longer exists. */
    public boolean isDeleted() {
        return isFileBacked() && !new File(text).exists();
    }

    /** A selection pasted from another clip; it is not kept in the history. */
    public boolean isTransient() {
        return type == ClipType.MANUAL_TEXT_EXTRACTION;
    }

    /** No text to look for entities in: blank text, or a media clip. */
    public boolean isEmpty() {
        return isMedia() || text.trim().isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClipItem)) {
            return false;
        }
        ClipItem clip = (ClipItem) other;
        return timestamp == clip.timestamp
                && Objects.equals(text, clip.text)
                && Objects.equals(label, clip.label)
                && type == clip.type
                && Objects.equals(primary, clip.primary);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, timestamp, label, type, primary);
    }

    @Override
    public String toString() {
        return "ClipItem(text=" + text + ", timestamp=" + timestamp + ", label=" + label + ", type=" + type
                + ", primary=" + primary + ")";
    }
}
