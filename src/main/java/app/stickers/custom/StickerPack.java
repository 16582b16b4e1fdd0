package app.stickers.custom;

import com.ixtebex.media.senders.MediaSender;

import kotlin.Triple;

import media.stickers.BaseStickerSender;
import media.stickers.StickerDownloadSender;

import stickerdata.Sticker;

/**
 * A sticker of a sticker pack, rebuilt from the key recents and favourites store it under: the
 * path of its file inside the pack's folder (or its url), with the pack id and the sticker's name
 * read from that key.
 */
public final class StickerPack extends Sticker {
    public final String key;
    public final String category;
    public final boolean isRecent;
    /** When the sticker was added, in milliseconds; 0 when unknown. */
    public final long dateCreated;
    public final boolean isFavourite;
    /** True when the key is a file on the device rather than a url. */
    public final boolean isLocal;
    /** Name of the pack folder the sticker is in; empty when the key has no folder. */
    public final String packId;
    /** File name of the sticker inside its pack. */
    public final String name;

    public StickerPack(
            String key,
            String category,
            boolean isRecent,
            long dateCreated,
            boolean isFavourite,
            boolean isLocal,
            String packId,
            String name) {
        this.key = key;
        this.category = category;
        this.isRecent = isRecent;
        this.dateCreated = dateCreated;
        this.isFavourite = isFavourite;
        this.isLocal = isLocal;
        this.packId = packId;
        this.name = name;
    }

    /**
     * A sticker rebuilt from recents, so it is marked recent. Bit 16 of mask leaves it out of the
     * favourites; without that bit it is marked favourite too.
     */
    public StickerPack(
            String key,
            String category,
            long dateCreated,
            boolean isLocal,
            String packId,
            String name,
            int mask) {
        this(key, category, true, dateCreated, (mask & 16) == 0, isLocal, packId, name);
    }

    public static final class Companion {
        /**
         * Splits a stored key into (is a local file, pack id, sticker name). The pack id is the
         * name of the folder holding the sticker and the name is the last path segment, so
         * ".../custom_stickers/cats/1.webp" gives (true, "cats", "1.webp").
         */
        public static Triple<Boolean, String, String> parse(String key) {
            boolean local = !key.contains("://");
            String path = key;
            int query = path.indexOf('?');
            if (!local && query >= 0) {
                path = path.substring(0, query);
            }
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            int nameStart = path.lastIndexOf('/');
            String name = path.substring(nameStart + 1);
            String folder = nameStart > 0 ? path.substring(0, nameStart) : "";
            String packId = folder.substring(folder.lastIndexOf('/') + 1);
            if (!local && (folder.endsWith(":/")
                    || folder.indexOf('/', folder.indexOf("://") + 3) < 0)) {
                packId = "";
            }
            return new Triple<>(local, packId, name);
        }
    }

    @Override
    public String getPath() {
        return key;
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

    /** The file (or url) is copied into the temporary sticker folder and sent from there. */
    @Override
    public BaseStickerSender<? extends Sticker> createSender(MediaSender.Config config) {
        return new StickerDownloadSender<>(this, config, "temp_sticker");
    }

    /** Newest first by the time the sticker was added, or its file's time when that is unknown. */
    @Override
    public long sortKey() {
        return dateCreated != 0L ? dateCreated : super.sortKey();
    }

    @Override
    public String toString() {
        return "StickerPack(key=" + key + ", category=" + category + ", isRecent=" + isRecent
                + ", dateCreated=" + dateCreated + ", isFavourite=" + isFavourite
                + ", isLocal=" + isLocal + ", packId=" + packId + ", name=" + name + ")";
    }
}
