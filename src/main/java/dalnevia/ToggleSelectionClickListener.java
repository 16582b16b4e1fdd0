/*
 * Row tap handler that flips a word's selected flag, but only while the adapter is in selection
 * mode; taps outside that mode change nothing.
 */
package dalnevia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ToggleSelectionClickListener implements View.OnClickListener {

    public final UserNativeWordAdapter adapter;
    public final UserNativeWordAdapter.UserNativeWordViewHolder viewHolder;

    public ToggleSelectionClickListener(UserNativeWordAdapter adapter, UserNativeWordAdapter.UserNativeWordViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        boolean selectionMode = adapter.selectionMode;
        if (selectionMode) {
            ArrayList<UserNativeWordItem> items = adapter.items;
            RecyclerView.ViewHolder holder = this.viewHolder;
            boolean selected = items.get(holder.getBindingAdapterPosition()).selected;
            // The flag lives on the item, so notifyItemChanged rebinds the row to update its
            // checkbox. The callback then receives the total selected count, for example 3 if this
            // tap made the third selection.
            items.get(holder.getBindingAdapterPosition()).selected = !selected;
            adapter.notifyItemChanged(holder.getBindingAdapterPosition());
            adapter.selectionCallback.onSelectionChanged(adapter.getSelectedItems().size());
        }
    }
}
