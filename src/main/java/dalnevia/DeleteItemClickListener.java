/*
 * Click listener for a word row's delete icon. It marks that row selected through selectItem,
 * which also reports the new selected count to the adapter's callback.
 */
package dalnevia;

import android.view.View;

public final class DeleteItemClickListener implements View.OnClickListener {

    public final UserNativeWordAdapter adapter;
    public final UserNativeWordAdapter.UserNativeWordViewHolder viewHolder;

    public DeleteItemClickListener(UserNativeWordAdapter adapter, UserNativeWordAdapter.UserNativeWordViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        UserNativeWordAdapter.UserNativeWordViewHolder.selectItem(adapter, viewHolder);
    }
}
