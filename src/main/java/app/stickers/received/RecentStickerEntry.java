package app.stickers.received;

/**
 * One cached recent WhatsApp sticker, stored as JSON: its normalized path
 * ("com.whatsapp/&lt;file&gt;").
 */
public final class RecentStickerEntry {
    public final String path;

    public RecentStickerEntry(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
