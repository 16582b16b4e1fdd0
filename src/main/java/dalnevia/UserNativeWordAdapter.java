/*
 * RecyclerView adapter for the user's saved word pairs, with two display modes: normally each row
 * shows a delete icon, and in selection mode it shows a checkbox instead. Selection state is
 * stored on the items themselves, so it survives rebinding and view recycling. Each holder
 * attaches its row and icon listeners once, when it is created, and every selection change reports
 * the current selected count to the SelectionCallback.
 */
package dalnevia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clusterdev.hindikeyboard.R;

import app.common2.ViewExtensions;

import java.util.ArrayList;
import java.util.Objects;

import selection.SelectionCallback;

public final class UserNativeWordAdapter extends RecyclerView.Adapter {

    /**
     * The list is kept by reference, so changes made through it become the adapter's data.
     * Structural changes still have to be reported to the adapter through the notify methods.
     */
    public final ArrayList<UserNativeWordItem> items;
    /**
     * The row listeners read this flag to choose between toggling and selecting. Change it through
     * setSelectionMode so that every row is rebound.
     */
    public boolean selectionMode;
    public final SelectionCallback selectionCallback;

    public UserNativeWordAdapter(ArrayList<UserNativeWordItem> items, SelectionCallback selectionCallback) {
        this.items = items;
        this.selectionCallback = selectionCallback;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserNativeWordViewHolder viewHolder = (UserNativeWordViewHolder) holder;
        ImageView deleteIcon = viewHolder.deleteIcon;
        Object obj = items.get(position);
        UserNativeWordItem item = (UserNativeWordItem) obj;
        viewHolder.englishText.setText(item.getEnglishWord());
        viewHolder.nativeText.setText(item.getNativeWord());
        CheckBox checkBox = viewHolder.checkBox;
        // The checked state is set on every bind because a recycled checkbox keeps the value from
        // its previous row.
        checkBox.setChecked(item.selected);

        // Only one of the checkbox and the delete icon is visible at a time.
        if (selectionMode) {
            checkBox.setVisibility(View.VISIBLE);
            deleteIcon.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.GONE);
            deleteIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final UserNativeWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new UserNativeWordViewHolder(Objects.requireNonNull(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_native_word, parent, false)));
    }

    /**
     * Builds a new list on each call by scanning every item, so the cost grows with the list. An
     * empty result means nothing is selected.
     */
    public final ArrayList<UserNativeWordItem> getSelectedItems() {
        ArrayList<UserNativeWordItem> selectedItems = new ArrayList<>();
        ArrayList<UserNativeWordItem> items = this.items;
        for (Object obj : items) {
            if (((UserNativeWordItem) obj).selected) {
                selectedItems.add((UserNativeWordItem) obj);
            }
        }
        return selectedItems;
    }

    public final void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        ArrayList<UserNativeWordItem> items = this.items;
        // Leaving selection mode clears every flag, so old selections do not reappear when the
        // mode is entered again. Entering the mode keeps the existing flags.
        if (!selectionMode) {
            for (Object obj : items) {
                ((UserNativeWordItem) obj).selected = false;
            }
        }
        // All rows are rebound because the visibility of each checkbox and delete icon depends on
        // the mode.
        notifyItemRangeChanged(0, items.size(), null);
    }

    public final class UserNativeWordViewHolder extends RecyclerView.ViewHolder {

        public final View itemView;
        public final CheckBox checkBox;
        public final TextView englishText;
        public final ImageView deleteIcon;
        public final TextView nativeText;

        public UserNativeWordViewHolder(View view) {
            super(view);
            itemView = view;
            nativeText = view.findViewById(R.id.tvNativeWord);
            englishText = view.findViewById(R.id.tvEnglishWord);
            checkBox = view.findViewById(R.id.cb);
            deleteIcon = view.findViewById(R.id.ivDelete);

            // The listeners are created once per holder and look up the holder's adapter position
            // at click time, so they stay correct after the holder is rebound to another row.
            ViewExtensions.setClickListener(view, new ToggleSelectionClickListener(UserNativeWordAdapter.this, this));

            view.setOnLongClickListener(new SelectionLongClickListener(UserNativeWordAdapter.this, this));

            ImageView deleteIcon = this.deleteIcon;

            ViewExtensions.setClickListener(deleteIcon, new DeleteItemClickListener(UserNativeWordAdapter.this, this));
        }

        /**
         * Marks the holder's current item selected and never clears the flag, then reports the
         * count. For example, selecting a second row reports 2.
         */
        public static final void selectItem(UserNativeWordAdapter adapter, UserNativeWordViewHolder viewHolder) {
            adapter.items.get(viewHolder.getBindingAdapterPosition()).selected = true;
            adapter.selectionCallback.onSelectionChanged(adapter.getSelectedItems().size());
        }
    }
}
