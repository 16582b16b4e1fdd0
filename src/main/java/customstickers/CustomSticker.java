package customstickers;

import com.ixtebex.media.senders.MediaSender;

import java.io.File;

import media.stickers.BaseStickerSender;
import media.stickers.StickerDownloadSender;

import stickerdata.Sticker;

/**
 * A sticker the user made (such as a text sticker), saved as a file in the app's files dir. The id
 * is the number the file is named after; 0 when the sticker was rebuilt from a stored key.
 */
public final class CustomSticker extends Sticker {
    public final File file;
    public final boolean isRecent;
    public final long id;
    public final boolean isFavourite;

    public CustomSticker(File file, boolean isRecent, long id, boolean isFavourite) {
        this.file = file;
        this.isRecent = isRecent;
        this.id = id;
        this.isFavourite = isFavourite;
    }

    @Override
    public String getPath() {
        return file.getAbsolutePath();
    }

    @Override
    public String getCategory() {
        return "custom";
    }

    @Override
    public boolean isRecent() {
        return isRecent;
    }

    @Override
    public boolean isFavourite() {
        return isFavourite;
    }

    /** The saved file is copied into the temporary sticker folder and sent from there. */
    @Override
    public BaseStickerSender<? extends Sticker> createSender(MediaSender.Config config) {
        return new StickerDownloadSender<>(this, config, "temp_sticker");
    }

    @Override
    public String toString() {
        return "CustomSticker(file=" + file + ", isRecent=" + isRecent + ", id=" + id
                + ", isFavourite=" + isFavourite + ")";
    }
}
