/*
 * Long-press handler for a word row. Outside selection mode it selects the row through selectItem
 * and consumes the press; in selection mode it returns false, leaving the event unconsumed and the
 * selections unchanged.
 */
package dalnevia;

import android.view.View;

public final class SelectionLongClickListener implements View.OnLongClickListener {

    public final UserNativeWordAdapter adapter;
    public final UserNativeWordAdapter.UserNativeWordViewHolder viewHolder;

    public SelectionLongClickListener(UserNativeWordAdapter adapter, UserNativeWordAdapter.UserNativeWordViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (!adapter.selectionMode) {
            UserNativeWordAdapter.UserNativeWordViewHolder.selectItem(adapter, viewHolder);

            return true;
        }
        return false;
    }
}
