/*
 * Handles a tap on one emoji search result: it logs the click through the adapter's click logger
 * and, if the emoji carries a badge mark, clears that mark and has the adapter rebind its
 * removable rows.
 */
package lornelio;

import android.view.View;

import emojiui.EmojiBadges;

import model.Emoji;

public final class EmojiClickListener implements View.OnClickListener {
    public final Emoji emoji;
    public final SearchResultsAdapter.EmojiViewHolder holder;
    /**
     * Receives the display name that onBindViewHolder computed for the emoji, not the text the
     * user typed.
     */
    public final String query;
    public final int position;

    public EmojiClickListener(SearchResultsAdapter.EmojiViewHolder emojiViewHolder, Emoji emoji, String str, int i) {
        this.holder = emojiViewHolder;
        this.emoji = emoji;
        this.query = str;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        SearchResultsAdapter searchResultsAdapter = this.holder.adapter;
        ResultClickLogger clickLogger = searchResultsAdapter.clickLogger;
        Emoji emoji = this.emoji;
        emoji.type.getId();
        clickLogger.logClick(emoji.key, this.position, this.query, emoji.unicode);
        if (EmojiBadges.isMarked(emoji)) {
            EmojiBadges.unmark(emoji.unicode, emoji.key);
            SearchResultsAdapter.removeDeletedItems(searchResultsAdapter);
        }
    }
}
