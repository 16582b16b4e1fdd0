/*
 * Wraps one inflated clipboard row and builds its binder from the row binding, the shared handler
 * and the extraction flag.
 */
package clipboard.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ClipItemBinding;

public final class ClipboardViewHolder extends RecyclerView.ViewHolder {
    /**
     * Created once per holder and reused for every later bind of this row.
     */
    public final ClipboardItemBinder actions;

    public ClipboardViewHolder(ClipItemBinding itemBinding, ClipboardItemHandler itemHandler, boolean enableExtraction) {
        super(itemBinding.rootLayout);
        this.actions = new ClipboardItemBinder(itemBinding, itemHandler, enableExtraction);
    }
}
