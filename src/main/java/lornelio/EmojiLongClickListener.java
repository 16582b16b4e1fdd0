/*
 * Handles a long press on a search result by showing the adapter's emoji dialog for that emoji,
 * with a RemoveConfirmCallback bound to the same holder, emoji and position that runs when the
 * dialog reports back.
 */
package lornelio;

import android.view.View;

import app.eventname.AnalyticsEvent;

import model.Emoji;

public final class EmojiLongClickListener implements View.OnLongClickListener {
    public final Emoji emoji;
    public final SearchResultsAdapter.EmojiViewHolder holder;
    public final int position;

    public EmojiLongClickListener(SearchResultsAdapter.EmojiViewHolder emojiViewHolder, Emoji emoji, int i) {
        this.holder = emojiViewHolder;
        this.emoji = emoji;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        SearchResultsAdapter.EmojiViewHolder emojiViewHolder = this.holder;
        emojiViewHolder.adapter.dialogHelper.show(view, this.emoji, AnalyticsEvent.EMOJI_SEARCH_EMOJI_REMOVED, new RemoveConfirmCallback(emojiViewHolder, this.emoji, this.position));
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
