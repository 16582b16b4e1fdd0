package stickerdata;

import android.net.Uri;

import com.google.gson.Gson;
import com.ixtebex.media.senders.MediaSender;
import com.ixtebex.settings.SettingsStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.stickers.HiddenStickers;
import app.stickers.received.WhatsAppStickerUtils;
import media.stickers.BaseStickerSender;

/**
 * A sticker shown in the sticker panel: a received WhatsApp sticker, a custom sticker, or one from
 * a downloadable pack. Recents and favourites store a sticker under its key, which by default is
 * its path, so two stickers with the same key are equal whatever list they were loaded from.
 */
public abstract class Sticker {

    /** Where the sticker image lives: a file path, a content uri or a url; null when unknown. */
    public abstract String getPath();

    /** The panel category the sticker belongs to, e.g. "whatsapp" or "custom". */
    public abstract String getCategory();

    /** True when this sticker was loaded from the recents list. */
    public abstract boolean isRecent();

    /** True when this sticker was loaded from the favourites list. */
    public abstract boolean isFavourite();

    /** Builds the sender that fetches this sticker's file and sends it with the given config. */
    public abstract BaseStickerSender<? extends Sticker> createSender(MediaSender.Config config);

    /** The key recents and favourites store this sticker under, or null if it cannot be stored. */
    public String getKey() {
        return getPath();
    }

    /** The key recorded in recents when this sticker is sent; null keeps it out of recents. */
    public String getRecentKey() {
        return getKey();
    }

    /** The id the favourites lookup uses, or null if the sticker cannot be a favourite. */
    public String getStickerId() {
        return getKey();
    }

    /**
     * Metadata recorded with the recent key, needed to rebuild the sticker from recents. A local
     * sticker is rebuilt from its key alone, so it has none.
     */
    public Map<String, String> getRecentExtras() {
        return null;
    }

    /** The value stored in favourites under this sticker's key: a copy of its recent extras. */
    public Map<String, String> toFavouriteEntry() {
        LinkedHashMap<String, String> entry = new LinkedHashMap<>();
        Map<String, String> extras = getRecentExtras();
        if (extras != null) {
            entry.putAll(extras);
        }
        return entry;
    }

    /** The location the sticker came from, never null; an empty string when it has no path. */
    public String getSource() {
        String path = getPath();
        return path != null ? path : "";
    }

    /** The uri the sticker file is fetched from: the path as a uri, or a file uri for a plain path. */
    public Uri getDownloadUri() {
        String path = getPath();
        if (path == null) {
            return null;
        }
        if (path.contains("://")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }

    /** True for stickers the user made: the custom category or the app's custom sticker folder. */
    public boolean isCustom() {
        return "custom".equals(getCategory()) || getSource().contains("files/custom_stickers");
    }

    /** True for stickers received in WhatsApp. */
    public boolean isReceived() {
        return "whatsapp".equals(getCategory())
                || getSource().toLowerCase(Locale.ROOT).contains("whatsapp");
    }

    /**
     * Recents and favourites can always drop a sticker; outside them only the user's own and
     * received stickers can be removed.
     */
    public boolean isDeletable() {
        return isRecent() || isFavourite() || isCustom() || isReceived();
    }

    /** Orders stickers newest first: the last-modified time of a local file, 0 for other paths. */
    public long sortKey() {
        String path = getPath();
        if (path == null || path.contains("://")) {
            return 0L;
        }
        return new File(path).lastModified();
    }

    /**
     * Removes the sticker from the panel it is shown in. A received sticker cannot be deleted from
     * WhatsApp's folder, so its normalized path is added to the saved hidden stickers; a local file
     * of any other sticker is deleted.
     */
    public void removeFromPanel() {
        String path = getPath();
        if (path == null) {
            return;
        }
        if (isReceived()) {
            HashSet<String> hidden = ((HiddenStickers) HiddenStickers.instance.getValue()).hiddenStickers;
            hidden.add(WhatsAppStickerUtils.normalizeWhatsAppPath(path));
            String json = new Gson().toJson(new ArrayList<>(hidden));
            SettingsStore.instance.prefs.edit().putString("hidden_stickers", json).apply();
        } else if (!path.contains("://")) {
            File file = new File(path);
            if (file.isFile()) {
                file.delete();
            }
        } else if (path.startsWith("file://")) {
            String filePath = Uri.parse(path).getPath();
            if (filePath != null) {
                new File(filePath).delete();
            }
        }
    }

    /** Stickers are equal when their keys are; a sticker without a key equals only itself. */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Sticker)) {
            return false;
        }
        String key = getKey();
        return key != null && key.equals(((Sticker) other).getKey());
    }

    @Override
    public int hashCode() {
        String key = getKey();
        return key != null ? key.hashCode() : System.identityHashCode(this);
    }
}
