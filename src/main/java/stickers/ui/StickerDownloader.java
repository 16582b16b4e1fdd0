package stickers.ui;

import com.ixtebex.media.senders.MediaSender;

import java.util.LinkedHashMap;
import java.util.Map;

import media.stickers.BaseStickerSender;
import media.stickers.StickerDownloadSender;

import sticker.ui.StickerRepository;

import stickerdata.Sticker;

import stickers.config.DownloadConfig;

/**
 * A network sticker: one from a downloadable pack, fetched from its url into the app's
 * "networkstickers" cache folder when it is sent.
 */
public final class StickerDownloader extends Sticker {
    /** The key recents and favourites store this sticker under. */
    public final String key;
    /** Where the sticker file is downloaded from. */
    public final String url;
    public final boolean isAnimated;
    public final boolean isRecent;
    public final boolean isFavourite;
    /** The stored metadata the sticker was rebuilt from; kept with it when it is stored again. */
    public final Map<String, String> metadata;

    public StickerDownloader(
            String key,
            String url,
            boolean isAnimated,
            boolean isRecent,
            boolean isFavourite,
            Map<String, String> metadata) {
        this.key = key;
        this.url = url;
        this.isAnimated = isAnimated;
        this.isRecent = isRecent;
        this.isFavourite = isFavourite;
        this.metadata = metadata;
    }

    public static final class Companion {
        /**
         * Rebuilds a stored sticker from its key and metadata. The url is the stored "url" entry,
         * or else the key resolved against the config's base URL. Recents pass their own
         * repository; favourites pass null.
         */
        public static StickerDownloader create(
                StickerRepository repository,
                DownloadConfig config,
                String key,
                Map<String, String> metadata) {
            Map<String, String> extras =
                    metadata != null ? new LinkedHashMap<>(metadata) : new LinkedHashMap<>();
            String url = extras.get("url");
            if (url == null || url.trim().isEmpty()) {
                url = config.getStickerUrl(key);
            }
            if (url == null) {
                url = key;
            }
            boolean animated = Boolean.parseBoolean(extras.get("animated"));
            return new StickerDownloader(
                    key, url, animated, repository != null, repository == null, extras);
        }
    }

    @Override
    public String getPath() {
        return url;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getCategory() {
        String category = metadata.get("category");
        return category != null ? category : "network";
    }

    @Override
    public boolean isRecent() {
        return isRecent;
    }

    @Override
    public boolean isFavourite() {
        return isFavourite;
    }

    /** The url and animation flag, so the sticker can be rebuilt from recents or favourites. */
    @Override
    public Map<String, String> getRecentExtras() {
        LinkedHashMap<String, String> extras = new LinkedHashMap<>(metadata);
        extras.put("url", url);
        extras.put("animated", String.valueOf(isAnimated));
        return extras;
    }

    /** Downloads the file from url into the "networkstickers" cache folder and sends it. */
    @Override
    public BaseStickerSender<? extends Sticker> createSender(MediaSender.Config config) {
        return new StickerDownloadSender<>(this, config, "networkstickers");
    }

    @Override
    public String toString() {
        return "StickerDownloader(key=" + key + ", url=" + url + ", isAnimated=" + isAnimated
                + ", isRecent=" + isRecent + ", isFavourite=" + isFavourite + ")";
    }
}
