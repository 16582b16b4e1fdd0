/*
 * Adapts emoji search results to a RecyclerView grid. items holds ResultItem entries: EmojiItem
 * wrappers bound to EmojiViewHolder with view type 0, and DummyItem placeholders bound to an empty
 * DummyViewHolder with view type 2 that fill out the grid. Binding attaches a debounced
 * EmojiClickListener and, for emojis with skin tones or long-press support, an
 * EmojiLongClickListener. Both listeners reach the adapter through the holder to use its click
 * logger and dialog helper. The presenter and updater replace items as a whole and then call
 * notifyDataSetChanged.
 */
package lornelio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;


import app.common2.ClickUtils;
import app.common.SafeLongClickListener;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.emoji.fontdownload.ui.CustomEmojiTextView;

import emojiui.EmojiDialogHelper;

import emoji.EmojiUtils;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.Emoji;

import records.RecordBase;

import app.callbacks.ViewInflater;

public final class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced as a whole by the presenter and SearchResultsUpdater rather than edited in place;
     * it may mix EmojiItem and DummyItem entries.
     */
    public ArrayList items;
    public final ResultClickLogger clickLogger;
    public final EmojiDialogHelper dialogHelper;

    /**
     * Marker type for list entries; in this code only EmojiItem and DummyItem implement it.
     */
    public interface ResultItem {
    }

    public static final class EmojiItem extends RecordBase implements ResultItem {
        public final Emoji emoji;

        public EmojiItem(Emoji emoji) {
            this.emoji = emoji;
        }

        /**
         * Two items are equal when their emojis are equal, and hashCode is derived from the same
         * emoji to stay consistent.
         */
        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof EmojiItem) {
                return Objects.equals(this.emoji, ((EmojiItem) obj).emoji);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return Objects.hashCode(this.emoji);
        }

        /**
         * The list of field names holds the single name "a", so the result looks like
         * EmojiItem[a=<emoji>].
         */
        @Override
        public final String toString() {
            Object[] values = new Object[1];
            int i = 0;
            values[0] = emoji;
            String[] names;
            if ("a".length() == 0) {
                names = new String[0];
            } else {
                names = "a".split(";");
            }
            StringBuilder builder = new StringBuilder();
            builder.append(EmojiItem.class.getSimpleName());
            builder.append("[");
            for (; i < names.length; i++) {
                builder.append(names[i]);
                builder.append("=");
                builder.append(values[i]);
                if (i != names.length - 1) {
                    builder.append(", ");
                }
            }
            return builder.append("]").toString();
        }
    }

    public static final class DummyItem implements ResultItem {
    }

    public final class EmojiViewHolder extends RecyclerView.ViewHolder {
        public final CustomEmojiTextView titleView;
        public final ImageView skinToneView;
        /**
         * Lets listeners created at bind time reach the adapter's logger, dialog helper and items.
         */
        final SearchResultsAdapter adapter = SearchResultsAdapter.this;

        public EmojiViewHolder(View view) {
            super(view);
            this.titleView = (CustomEmojiTextView) view.findViewById(R.id.title);
            this.skinToneView = (ImageView) view.findViewById(R.id.ivSkinTone);
            // Unit 1 is TypedValue.COMPLEX_UNIT_SP, so both text views show 24sp glyphs.
            this.titleView.emojiTextView.setTextSize(1, 24);
            this.titleView.fallbackTextView.setTextSize(1, 24);
        }
    }

    public static final class DummyViewHolder extends RecyclerView.ViewHolder {
        public DummyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The initial emoji list is wrapped into EmojiItems, and no dummies are added here.
     */
    public SearchResultsAdapter(ArrayList arrayList, ResultClickLogger clickLogger, EmojiDialogHelper dialogHelper) {
        this.items = wrapEmojis(arrayList);
        this.clickLogger = clickLogger;
        this.dialogHelper = dialogHelper;
    }

    /**
     * Wraps each Emoji in an EmojiItem, keeping their order; an empty list gives an empty result.
     */
    public static ArrayList wrapEmojis(List list) {
        ArrayList arrayList = new ArrayList();
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            arrayList.add(new EmojiItem((Emoji) it2.next()));
        }
        return arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Placeholders get view type 2 and every other item gets 0; onCreateViewHolder accepts
        // only these two values.
        if (this.items.get(i) instanceof DummyItem) {
            return 2;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof EmojiViewHolder) {
            EmojiViewHolder holder = (EmojiViewHolder) viewHolder;
            View view = holder.itemView;
            // This cast holds because only non-dummy items get view type 0 and therefore an
            // EmojiViewHolder.
            Emoji emoji = ((EmojiItem) holder.adapter.items.get(i)).emoji;
            String displayName = EmojiUtils.getDisplayName(emoji.key);
            boolean hasSkinTones = emoji.hasSkinTones();
            holder.titleView.setText(displayName);
            holder.skinToneView.setVisibility(hasSkinTones ? View.VISIBLE : View.GONE);
            // Taps that come within 300 ms of each other are debounced, and the display name is
            // passed as the listener's query.
            ClickUtils.ClickDebouncer.setDebouncedClickListener(view, new EmojiClickListener(holder, emoji, displayName, i), 300L, false, true);
            if (hasSkinTones || emoji.supportsLongPress()) {
                view.setOnLongClickListener(new SafeLongClickListener(true, new EmojiLongClickListener(holder, emoji, i)));
            } else {
                // A recycled view may still hold the long-click listener from a previous emoji, so
                // it is cleared when the new emoji supports neither skin tones nor long press.
                view.setOnLongClickListener(null);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            View inflateView = ViewInflater.inflateView(viewGroup, R.layout.emoji_search_result_item, viewGroup, false);
            return new EmojiViewHolder(inflateView);
        } else if (i == 2) {
            View inflateView2 = ViewInflater.inflateView(viewGroup, R.layout.emoji_search_result_dummy_item, viewGroup, false);
            return new DummyViewHolder(inflateView2);
        } else {
            throw new IllegalStateException("Unexpected viewType: " + i);
        }
    }

    /**
     * Calls notifyItemChanged for every EmojiItem whose emoji reports isRemovable(false). No
     * entries are taken out of items; the affected rows are only rebound.
     */
    public static void removeDeletedItems(SearchResultsAdapter searchResultsAdapter) {
        for (int i = 0; i < searchResultsAdapter.items.size(); i++) {
            ResultItem resultItem = (ResultItem) searchResultsAdapter.items.get(i);
            if ((resultItem instanceof EmojiItem) && ((EmojiItem) resultItem).emoji.isRemovable(false)) {
                searchResultsAdapter.notifyItemChanged(i);
            }
        }
    }
}
