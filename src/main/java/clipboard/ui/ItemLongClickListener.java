/*
 * Opens a clipboard row's extractions on long press, and always consumes the press by returning
 * true, whether or not a highlight appeared.
 */
package clipboard.ui;

import android.view.View;

import clipmodel.ClipListItem;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ClipboardItemBinder owner;
    public final ClipListItem item;

    public ItemLongClickListener(ClipboardItemBinder owner, ClipListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.owner.listener.showItemExtractions(this.item);
        return true;
    }
}
