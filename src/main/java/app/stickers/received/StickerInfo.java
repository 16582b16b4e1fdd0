package app.stickers.received;

import com.ixtebex.media.senders.MediaSender;

import kotlin.jvm.internal.DefaultConstructorMarker;

import media.stickers.BaseStickerSender;
import media.stickers.StickerDownloadSender;

import stickerdata.Sticker;

/**
 * A sticker stored on the device, such as one received in WhatsApp: its path (a file path or a
 * document uri), size and last-modified time as read when the folder was listed.
 */
public final class StickerInfo extends Sticker {
    public final String path;
    /** File size in bytes, 0 when not read. */
    public final long size;
    /** Last-modified time in milliseconds, 0 when not read. */
    public final long lastModified;
    public final String category;
    public final boolean isRecent;
    public final boolean isFavourite;

    public StickerInfo(
            String path,
            long size,
            long lastModified,
            String category,
            boolean isRecent,
            boolean isFavourite) {
        this.path = path;
        this.size = size;
        this.lastModified = lastModified;
        this.category = category;
        this.isRecent = isRecent;
        this.isFavourite = isFavourite;
    }

    /**
     * Default-argument form: a set bit in mask takes the default instead of the argument, 2 size
     * (0), 4 lastModified (0), 16 isRecent (false), 32 isFavourite (false); marker is unused.
     */
    public StickerInfo(
            String path,
            long size,
            long lastModified,
            String category,
            boolean isRecent,
            boolean isFavourite,
            int mask,
            DefaultConstructorMarker marker) {
        this(
                path,
                (mask & 2) != 0 ? 0L : size,
                (mask & 4) != 0 ? 0L : lastModified,
                category,
                (mask & 16) == 0 && isRecent,
                (mask & 32) == 0 && isFavourite);
    }

    /**
     * A sticker known only by its path, with size and time not read. Bit 4 of mask leaves isRecent
     * at its default (false); marker is unused.
     */
    public StickerInfo(
            String path, String category, boolean isRecent, int mask, DefaultConstructorMarker marker) {
        this(path, 0L, 0L, category, (mask & 4) == 0 && isRecent, false);
    }

    /** A sticker known only by its path, with size and time not read; marker is unused. */
    public StickerInfo(String path, String category, boolean isRecent, DefaultConstructorMarker marker) {
        this(path, 0L, 0L, category, isRecent, false);
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public boolean isRecent() {
        return isRecent;
    }

    @Override
    public boolean isFavourite() {
        return isFavourite;
    }

    /** The file is read from its path or document uri into the temporary sticker folder. */
    @Override
    public BaseStickerSender<? extends Sticker> createSender(MediaSender.Config config) {
        return new StickerDownloadSender<>(this, config, "temp_sticker");
    }

    /** Uses the time read from the folder listing instead of reading the file again. */
    @Override
    public long sortKey() {
        return lastModified != 0L ? lastModified : super.sortKey();
    }

    @Override
    public String toString() {
        return "StickerInfo(path=" + path + ", size=" + size + ", lastModified=" + lastModified
                + ", category=" + category + ", isRecent=" + isRecent
                + ", isFavourite=" + isFavourite + ")";
    }
}
