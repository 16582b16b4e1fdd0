/*
 * Adapter for the sticker category tab strip. Each row is inflated from a layout and bound into a
 * CacheBundle, then shown either as an icon for the whatsapp, favourites and custom tabs or as a
 * text title for every other tab. The row at selectedIndex is marked selected and shows its
 * background. Taps report the holder's current adapter position and its TabModel to the
 * CategoryClickListener. The adapter never notifies itself when items or selectedIndex change.
 */
package sticker.ui;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import app.ui.binding.CacheBundle;

import app.callbacks.ViewInflater;
import app.common2.ViewExtensions;
import app.remoteconfig2.Flow;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import categories.CategoryClickListener;
import stickers.config.StickerConfig;
import stickers.config.StickerConfigRepository;
import stickers.config.TabModel;

import com.clusterdev.hindikeyboard.R;

import java.util.ArrayList;
import java.util.List;

public final class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.CategoryViewHolder> {
    public final CategoryClickListener clickListener;
    public final ColorStateList textColors;
    /**
     * Starts empty, so getItemCount is 0 until items are assigned.
     */
    public List<TabModel> items = new ArrayList<>();
    /**
     * Compared with each bound position; the default of 0 selects the first tab.
     */
    public int selectedIndex = 0;

    public StickerCategoryAdapter(CategoryClickListener categoryClickListener,
                                  ColorStateList colorStateList) {
        clickListener = categoryClickListener;
        textColors = colorStateList;
    }

    @Override
    public final CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflateView(parent, R.layout.sticker_category_item, parent, false);
        // missingId always names the view being looked up, so the exception below reports the
        // first child that was not found.
        int missingId = R.id.categoryTitle;
        TextView categoryTitle = (TextView) ViewBindings.findChildViewById(view, R.id.categoryTitle);
        if (categoryTitle != null) {
            missingId = R.id.ivBackground;
            AppCompatImageView ivBackground = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivBackground);
            if (ivBackground != null) {
                missingId = R.id.ivIcon;
                AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivIcon);
                if (ivIcon != null) {
                    // In the bundle, first is the root, sparseValues the title, second the
                    // background and third the icon, as the casts in onBindViewHolder show.
                    CacheBundle binding = new CacheBundle((ConstraintLayout) view, categoryTitle, ivBackground, ivIcon);
                    return new CategoryViewHolder(binding);
                }
            }
        }
        // Reached only when one of the three child views is missing. No holder is built then, and
        // a NullPointerException is thrown.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    @Override
    public final void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        boolean hasEnoughItems = !items.isEmpty() && items.size() > position;
        TabModel item = hasEnoughItems ? items.get(position) : null;

        // Special tabs show only the icon view, and all other tabs show only the title. For
        // example, id favourites shows the icon ic_favourite_sticker_tab and hides the title.
        boolean specialCategory = isSpecialCategory(item);
        ((View) holder.binding.third).setVisibility(specialCategory ? View.VISIBLE : View.GONE);
        ((View) holder.binding.sparseValues).setVisibility(specialCategory ? View.GONE : View.VISIBLE);
        ((AppCompatImageView) holder.binding.third).setImageResource(getCategoryIcon(item.getId()));
        ((View) holder.binding.third).setSelected(position == selectedIndex);
        ((TextView) holder.binding.sparseValues).setText(item.getName());
        ((View) holder.binding.sparseValues).setSelected(position == selectedIndex);
        ((View) holder.binding.second).setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);

        // The position is read when the click happens, so a row that has moved reports its current
        // position, or NO_POSITION once it is removed, while item stays the one captured at bind.
        ViewExtensions.setClickListener((ConstraintLayout) holder.binding.first,
                v -> clickListener.onCategoryClicked(holder.getBindingAdapterPosition(), item));
        ((TextView) holder.binding.sparseValues).setTextColor(textColors);
    }

    /**
     * Maps a tab id to its icon and returns 0 for any other id.
     */
    @DrawableRes
    int getCategoryIcon(String id) {

        switch (id) {
            case "whatsapp":
                return R.drawable.ic_received_sticker;
            case "favourites":
                return R.drawable.ic_favourite_sticker_tab;
            case "custom":
                return R.drawable.ic_user_sticker;
            default:
                return 0;
        }

    }

    /**
     * Matches the same three ids that getCategoryIcon maps, so every special tab gets a nonzero
     * icon.
     */
    public static boolean isSpecialCategory(TabModel item) {
        Flow<StickerConfig> source = StickerConfigRepository.configCache;
        return Intrinsics.areEqual(item.getId(), "whatsapp") || Intrinsics.areEqual(item.getId(),
                "favourites") || Intrinsics.areEqual(item.getId(), "custom");
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * The holder's itemView is the bundle's root layout.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final CacheBundle binding;

        public CategoryViewHolder(CacheBundle binding) {
            super((ConstraintLayout) binding.first);
            this.binding = binding;
        }
    }
}
