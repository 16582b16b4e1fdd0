/*
 * Wraps one sticker-server answer as a SuggestionQuery: the getters hand back the stored text,
 * title and group, give no description, and report a collapsed state. Equality and the hash both
 * cover all four fields. Two answers therefore match only when each field matches, including the
 * URL list in the same order.
 */
package suggest;

import java.util.List;

import app.ui.actions.SuggestionQuery;

/**
 * One answer of the sticker suggestion server for a typed text: the sticker image URLs to offer,
 * under the server's title and group. Network suggestions always open collapsed.
 */
public final class NetworkStickerSuggestions implements SuggestionQuery {
    public final String text;
    public final String title;
    public final String group;
    public final List<String> stickerUrls;

    public NetworkStickerSuggestions(String text, String title, String group, List<String> stickerUrls) {
        this.text = text;
        this.title = title;
        this.group = group;
        this.stickerUrls = stickerUrls;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getGroup() {
        return group;
    }

    @Override
    public Boolean getOpenExpanded() {
        return Boolean.FALSE;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkStickerSuggestions)) {
            return false;
        }
        NetworkStickerSuggestions that = (NetworkStickerSuggestions) other;
        return text.equals(that.text) && title.equals(that.title) && group.equals(that.group)
                && stickerUrls.equals(that.stickerUrls);
    }

    @Override
    public int hashCode() {
        // Folds the four field hashes with the multiplier 31, over the same fields equals
        // compares, so equal answers always get equal hashes.
        return ((text.hashCode() * 31 + title.hashCode()) * 31 + group.hashCode()) * 31 + stickerUrls.hashCode();
    }

    @Override
    public String toString() {
        // Prints how many URLs there are rather than the URLs themselves.
        return "NetworkStickerSuggestions(text=" + text + ", title=" + title + ", group=" + group
                + ", stickers=" + stickerUrls.size() + ")";
    }
}
