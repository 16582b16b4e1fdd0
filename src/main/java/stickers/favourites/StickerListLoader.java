package stickers.favourites;

import android.content.Context;

import com.ixtebex.stickers.common.StickerPanelController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.stickers.HiddenStickers;
import app.stickers.received.WhatsAppStickerUtils;
import customstickers.CustomSticker;
import sticker.ui.StickerRepository;
import stickerdata.Sticker;
import stickers.config.DownloadConfig;

/**
 * Rebuilds the stickers of a stored list (recents or favourites) from the keys its repository
 * keeps, in the repository's order. Keys whose sticker is gone (a deleted file, a hidden received
 * sticker, a WhatsApp folder that can no longer be found) are skipped.
 */
public final class StickerListLoader {

    private StickerListLoader() {
    }

    public static List<Sticker> load(StickerRepository repository, Context context,
                                     StickerPanelController panel) {
        ArrayList<Sticker> stickers = new ArrayList<>();
        for (String key : repository.getRecentKeys()) {
            Sticker sticker = loadOne(repository, context, panel, key);
            if (sticker != null) {
                stickers.add(sticker);
            }
        }
        return stickers;
    }

    private static Sticker loadOne(StickerRepository repository, Context context,
                                   StickerPanelController panel, String key) {
        Map<String, String> metadata = repository.getMetadata(key);
        // Network stickers are stored with their url (or are a url themselves).
        if (key.contains("://") || (metadata != null && metadata.containsKey("url"))) {
            DownloadConfig config = panel.currentPreview != null ? panel.currentPreview : new DownloadConfig();
            return repository.createDownloadTask(repository, config, key, metadata);
        }
        // Received stickers are stored under a normalized "<package>/<file>" key: they are looked
        // up again in the WhatsApp sticker folder found now.
        if (key.startsWith("com.whatsapp")) {
            if (((HiddenStickers) HiddenStickers.instance.getValue()).hiddenStickers.contains(key)) {
                return null;
            }
            String folderPath = WhatsAppStickerUtils.getStickerFolderPath(context);
            if (folderPath.isEmpty()) {
                return null;
            }
            return repository.findSticker(folderPath + new File(key).getName());
        }
        File file = new File(key);
        if (!file.exists()) {
            return null;
        }
        if (key.contains("files/custom_stickers")) {
            CustomSticker custom = repository.loadCustomSticker(file);
            if (custom != null) {
                return custom;
            }
        }
        return repository.findPack(key);
    }
}
