/*
 * Feeds clipboard rows to a RecyclerView from a single ClipboardListState snapshot. The item count
 * and each bind read the current state field, so assigning a new state changes what later binds
 * show. Each holder gets the shared item handler and extraction flag. Each bind works out whether
 * the row is the highlighted one, whether another row is highlighted, and whether the row's media
 * is still being sent.
 */
package clipboard.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ClipItemBinding;

import clipdata.ClipItem;
import clipmodel.ClipListItem;

import com.clusterdev.hindikeyboard.R;

public final class ClipboardAdapter extends RecyclerView.Adapter {
    public final boolean enableExtraction;
    public final ClipboardItemHandler itemHandler;
    /**
     * Starts with an empty clip list, no highlight, an empty sending set and false for the
     * new-clipboard flag, so the list has zero rows until it is replaced.
     */
    public ClipboardListState state;

    public ClipboardAdapter(boolean enableExtraction, ClipboardItemHandler itemHandler) {
        this.enableExtraction = enableExtraction;
        this.itemHandler = itemHandler;
        kotlin.collections.EmptySet emptySet = kotlin.collections.EmptySet.INSTANCE;
        kotlin.collections.EmptyList emptyList = kotlin.collections.EmptyList.INSTANCE;
        this.state = new ClipboardListState(emptyList, null, emptySet, false);
    }

    @Override
    public final int getItemCount() {
        return this.state.clips.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        ClipboardViewHolder holder = (ClipboardViewHolder) viewHolder;
        ClipListItem item = this.state.clips.get(index);
        ClipboardListState state = this.state;
        state.getClass();
        item.getClass();
        // The test uses equals rather than identity, so an equal copy of the highlighted item also
        // counts as highlighted.
        boolean isHighlighted = item.equals(state.highlightedClip);
        // True only when some other row is highlighted. For example, with row 2 highlighted,
        // binding row 5 gives isHighlighted false and hasGesture true; with no highlight, both are
        // false.
        boolean hasGesture = (state.highlightedClip == null || isHighlighted) ? false : true;
        ClipItem clip = item.clip;
        // Media-sending status is looked up by the clip's text (a media clip's file path), not by list item.
        boolean isSendingMedia = state.clipsSendingMedia.contains(clip.text);
        boolean isNewClipboardEnabled = this.state.isNewClipboardEnabled;
        ClipboardItemBinder actions = holder.actions;
        actions.bind(item, isHighlighted, hasGesture, isSendingMedia, isNewClipboardEnabled);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_clipboard, parent, false);
        return new ClipboardViewHolder(ClipItemBinding.bind(itemView), this.itemHandler, this.enableExtraction);
    }
}
