/*
 * Runs when the emoji dialog reports back after a removal. It logs the event through the adapter's
 * click logger with the two strings it receives, the stored position and the emoji's unicode, then
 * has the adapter rebind its removable rows.
 */
package lornelio;

import kotlin.jvm.functions.Function2;

import model.Emoji;

public final class RemoveConfirmCallback implements Function2 {
    public final Emoji emoji;
    public final SearchResultsAdapter.EmojiViewHolder holder;
    public final int position;

    public RemoveConfirmCallback(SearchResultsAdapter.EmojiViewHolder emojiViewHolder, Emoji emoji, int i) {
        this.holder = emojiViewHolder;
        this.emoji = emoji;
        this.position = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast to String, so the caller must pass strings or this throws
        // ClassCastException.
        String showingQuery = (String) obj;
        String viewSection = (String) obj2;
        SearchResultsAdapter searchResultsAdapter = this.holder.adapter;
        ResultClickLogger clickLogger = searchResultsAdapter.clickLogger;
        Emoji emoji = this.emoji;
        emoji.type.getId();
        clickLogger.logClick(showingQuery, this.position, viewSection, emoji.unicode);
        SearchResultsAdapter.removeDeletedItems(searchResultsAdapter);
        return null;
    }
}
