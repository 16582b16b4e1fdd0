/*
 * Shows each category as a fixed-width TextView tab that displays its tabEmoji, and reports taps
 * to the listener with the tapped category. The adapter only remembers one selected position, set
 * from outside through selectCategory. Binding draws that tab at full opacity and the others at
 * half.
 */
package com.ixtebex.emoji.page;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.clusterdev.hindikeyboard.R;

import java.util.List;

/** The strip of category tabs under the emoji page; one tab is shown selected at a time. */
public final class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.TabHolder> {

    /** Told which category's tab was tapped. */
    public interface CategoryAdapterListener {
        void scrollToCategory(EmojiCategory emojiCategory);
    }

    private final List<EmojiCategory> categories;
    private final CategoryAdapterListener listener;
    /**
     * NO_POSITION means no tab is highlighted until selectCategory is first called.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public CategoriesAdapter(List<EmojiCategory> categories, CategoryAdapterListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    /** Marks the tab at position as selected and the previously selected one as not. */
    public void selectCategory(int position) {
        // Both the old and the new row must be rebound; otherwise the old tab would stay
        // highlighted. Selecting 3 after 1 rebinds rows 1 and 3.
        int previous = selectedPosition;
        selectedPosition = position;
        if (previous != RecyclerView.NO_POSITION) {
            notifyItemChanged(previous);
        }
        if (position != RecyclerView.NO_POSITION) {
            notifyItemChanged(position);
        }
    }

    @NonNull
    @Override
    public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tab = new TextView(parent.getContext());
        // Tabs are as wide as one emoji grid column, and fill the strip's height.
        int size = parent.getResources().getDimensionPixelSize(R.dimen.emoji_grid_column_width);
        tab.setLayoutParams(new RecyclerView.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT));
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tab.setSoundEffectsEnabled(false);
        return new TabHolder(tab);
    }

    @Override
    public void onBindViewHolder(@NonNull TabHolder holder, int position) {
        EmojiCategory category = categories.get(position);
        holder.tab.setText(category.type.tabEmoji);
        boolean selected = position == selectedPosition;
        holder.tab.setSelected(selected);
        // Unselected tabs are dimmed so the selected one stands out.
        holder.tab.setAlpha(selected ? 1f : 0.5f);
        holder.tab.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, because rows can
            // move after binding; NO_POSITION while the holder is being removed, so the tap is
            // ignored then.
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.scrollToCategory(categories.get(adapterPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static final class TabHolder extends RecyclerView.ViewHolder {
        final TextView tab;

        TabHolder(TextView tab) {
            super(tab);
            this.tab = tab;
        }
    }
}
