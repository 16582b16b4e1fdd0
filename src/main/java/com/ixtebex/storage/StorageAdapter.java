/*
 * Shows a flat list of StorageItem rows, category headers and management rows, in a RecyclerView.
 * The list lives in an AsyncListDiffer driven by StorageItemDiffCallback, and every count, type
 * and bind call reads it through getCurrentList. getItemViewType returns each item's layout id,
 * onCreateViewHolder inflates and binds the holder for that id, and onBindViewHolder fills it from
 * the item at the position. The ClearClickHandler given to the constructor is passed to every
 * management holder.
 */
package com.ixtebex.storage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.callbacks.ViewInflater;

import com.airbnb.lottie.LottieAnimationView;
import com.clusterdev.hindikeyboard.R;

import app.common2.ViewExtensions;

import databinding.ItemStorageManagementBinding;
import app.ui.binding.SingleTextBinding;

import app.hint.ChooseHintClickListener;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import storage.StorageClearable;
import storage.StorageItemDiffCallback;

/**
 * RecyclerView adapter for displaying storage clearables grouped by category
 */
public final class StorageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final AsyncListDiffer<StorageItem> differ;
  /**
   * Handed to each ManagementViewHolder as its onClear function.
   */
  public final ClearClickHandler clearHandler;

  public StorageAdapter(ClearClickHandler clearHandler) {
    this.clearHandler = clearHandler;
    StorageItemDiffCallback diffCallback = new StorageItemDiffCallback();
    // Passing this adapter lets the differ post its change notifications here after diffing a new
    // list.
    this.differ = new AsyncListDiffer<>(this, diffCallback);
  }

  @Override
  public final int getItemCount() {
    return differ.getCurrentList().size();
  }

  @Override
  public final int getItemViewType(int position) {
    // The layout resource id doubles as the view type, so onCreateViewHolder can pick the layout
    // straight from it.
    StorageItem item = differ.getCurrentList().get(position);
    if (!(item instanceof StorageItem.CategoryItem)) {
      if (item instanceof StorageItem.ManagementItem) {
        return R.layout.item_storage_management;
      }
      // Any other item type throws NoWhenBranchMatchedException.
      throw new NoWhenBranchMatchedException();
    }
    return R.layout.item_storage_category;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Raw visibility values: 0 is View.VISIBLE and 4 is View.INVISIBLE, so the divider starts
    // visible and the clear button starts hidden.
    int dividerVisibility = 0;
    int clearButtonVisibility = 4;
    StorageItem item = differ.getCurrentList().get(position);
    // Chosen by holder type; the cast below relies on the item at this position being a
    // ManagementItem, which holds when the holder was made for the view type getItemViewType
    // returned.
    boolean isManagementHolder = holder instanceof ManagementViewHolder;
    if (isManagementHolder) {
      item.getClass();
      StorageItem.ManagementItem managementItem = (StorageItem.ManagementItem) item;
      ManagementViewHolder managementViewHolder = (ManagementViewHolder) holder;
      ItemStorageManagementBinding itemStorageManagementBinding = managementViewHolder.binding;
      StorageClearable storageClearable = managementItem.clearable;
      Long l = managementItem.size;
      // A null size means the size is unknown: both size views are hidden and the clear button
      // stays invisible.
      boolean sizeUnknown = Intrinsics.areEqual(l, null);
      // A size of -1 means it is still being calculated
      boolean sizeLoading = l != null && l.longValue() == -1;
      long sizeValue = l != null ? l.longValue() : 0;
      // Raising the value to at least 1024 makes any known size under 1 KB, including -1, format
      // as "1 KB"; for example 500 becomes 1024 and "1 KB", while 5000 gives 5000 / 1024 = 4, so
      // "4 KB".
      long sizeValueClamped = Math.max(sizeValue, 1024L);
      boolean enabled = managementItem.enabled;
      TextView tvName = itemStorageManagementBinding.tvName;
      View root = itemStorageManagementBinding.root;
      TextView btnClear = itemStorageManagementBinding.btnClear;
      View vBackground = itemStorageManagementBinding.vBackground;
      View tvSizeLoading = itemStorageManagementBinding.tvSizeLoading;
      TextView tvSize = itemStorageManagementBinding.tvSize;
      Context titleContext = root.getContext();
      titleContext.getClass();
      tvName.setText(storageClearable.getTitle(titleContext));
      TextView tvDescription = itemStorageManagementBinding.tvDescription;
      Context descriptionContext = root.getContext();
      descriptionContext.getClass();
      tvDescription.setText(storageClearable.getDescription(descriptionContext));
      if (sizeUnknown) {
        tvSize.setVisibility(View.GONE);
        tvSizeLoading.setVisibility(View.GONE);
      } else if (sizeLoading) {
        // INVISIBLE keeps the size text's space in the layout while the loading animation shows in
        // its place.
        tvSize.setVisibility(View.INVISIBLE);
        tvSizeLoading.setVisibility(View.VISIBLE);
      } else {
        tvSize.setVisibility(View.VISIBLE);
        tvSizeLoading.setVisibility(View.GONE);
      }
      String sizeText;
      // A disabled item always shows "0 KB", whatever its size, because formatSize(0) returns that
      // text.
      if (!enabled) {
        int ZERO_VALUE = StorageSettingsActivity.ZERO_VALUE;
        sizeText = StorageSettingsActivity.SizeFormatter.formatSize(0L);
      } else {
        int ZERO_VALUE = StorageSettingsActivity.ZERO_VALUE;
        sizeText = StorageSettingsActivity.SizeFormatter.formatSize(sizeValueClamped);
      }
      tvSize.setText(sizeText);
      ViewExtensions.setClickListener(vBackground, new ChooseHintClickListener(managementViewHolder, 1, managementItem));
      // The background view is enabled only for enabled items.
      vBackground.setEnabled(enabled);
      // The clear button shows for every known size, including -1 while it is still being
      // calculated.
      if (!sizeUnknown) {
        clearButtonVisibility = 0;
      }
      btnClear.setVisibility(clearButtonVisibility);
      btnClear.setText(enabled ? "Clear" : "Empty");
      // -16777216 is the ARGB int 0xFF000000, opaque black.
      btnClear.setTextColor(-16777216);
      // 8 is View.GONE, so the last row of a group has no divider below it.
      if (managementItem.last) {
        dividerVisibility = 8;
      }
      itemStorageManagementBinding.divider.setVisibility(dividerVisibility);
      boolean isFirst = managementItem.first;
      boolean isLast = managementItem.last;

      // The background follows the row's place in its group: single when it is both first and
      // last, otherwise first, last or middle; a group of three rows gets first, middle, last.
      int background = R.drawable.item_storage_management_background_single;
      if (!(isFirst && isLast)) {
        if (isFirst) {
          background = R.drawable.item_storage_management_background_first;
        } else if (isLast) {
          background = R.drawable.item_storage_management_background_last;
        } else {
          background = R.drawable.item_storage_management_background_middle;
        }
      }
      vBackground.setBackgroundResource(background);

    }  else if (holder instanceof CategoryViewHolder) {
      item.getClass();
      StorageItem.CategoryItem categoryItem = (StorageItem.CategoryItem) item;
      ((CategoryViewHolder) holder).binding.textView.setText(categoryItem.title);
    } else {
      // Only the two holder types made by onCreateViewHolder are accepted.
      throw new IllegalArgumentException("Unknown ViewHolder type: " + holder.getClass());
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    int missingId;
    // viewType is the layout id from getItemViewType.
    if (viewType == R.layout.item_storage_category) {
      View view = ViewInflater.inflateView(parent, R.layout.item_storage_category, parent, false);
      // A null inflated view is reported as a NullPointerException naming rootView.
      if (view == null) {
        throw new NullPointerException("rootView");
      }
      TextView textView = (TextView) view;
      SingleTextBinding singleTextBinding = new SingleTextBinding(textView);
      return new CategoryViewHolder(singleTextBinding);
    }
    if (viewType == R.layout.item_storage_management) {
      View view = ViewInflater.inflateView(parent, R.layout.item_storage_management, parent, false);
      // missingId always names the child being looked up, so the exception at the end reports the
      // first required view not found; bottomSpace must exist but is not kept in the binding.
      missingId = R.id.bottomSpace;
      Space space = (Space) ViewBindings.findChildViewById(view, R.id.bottomSpace);
      if (space != null) {
        missingId = R.id.btnClear;
        TextView btnClear = (TextView) ViewBindings.findChildViewById(view, R.id.btnClear);
        if (btnClear != null) {
          missingId = R.id.divider;
          View divider = ViewBindings.findChildViewById(view, R.id.divider);
          if (divider != null) {
            missingId = R.id.tvDescription;
            TextView tvDescription = (TextView) ViewBindings.findChildViewById(view, R.id.tvDescription);
            if (tvDescription != null) {
              missingId = R.id.tvName;
              TextView tvName = (TextView) ViewBindings.findChildViewById(view, R.id.tvName);
              if (tvName != null) {
                missingId = R.id.tvSize;
                TextView tvSize = (TextView) ViewBindings.findChildViewById(view, R.id.tvSize);
                if (tvSize != null) {
                  missingId = R.id.tvSizeLoading;
                  // The size-loading view is a Lottie animation, not a text view.
                  LottieAnimationView lottieAnimationView =
                      (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.tvSizeLoading);
                  if (lottieAnimationView != null) {
                    missingId = R.id.vBackground;
                    View vBackground = ViewBindings.findChildViewById(view, R.id.vBackground);
                    if (vBackground != null) {
                      // The inflated root is cast to ConstraintLayout, so the layout's root must
                      // be one.
                      ItemStorageManagementBinding itemStorageManagementBinding =
                          new ItemStorageManagementBinding(
                              (ConstraintLayout) view,
                              btnClear,
                              divider,
                              tvDescription,
                              tvName,
                              tvSize,
                              lottieAnimationView,
                              vBackground);
                      return new StorageAdapter.ManagementViewHolder(itemStorageManagementBinding,
                          clearHandler);
                    }
                  }
                }
              }
            }
          }
        }
      }
      // getResourceName turns the missing id into its full resource name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
          .getResourceName(missingId)));
    }
    // Any view type other than the two layout ids is rejected.
    throw new IllegalArgumentException("Unknown view type: " + viewType);
  }

  /**
   * ViewHolder for grouping category items
   */
  public static final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final SingleTextBinding binding;

    public CategoryViewHolder(SingleTextBinding singleTextBinding) {
      // The item view is the binding's text view itself, so a category row is just that text view.
      super(singleTextBinding.textView);
      this.binding = singleTextBinding;
    }
  }

  /**
   * ViewHolder for storage management item
   */
  public static final class ManagementViewHolder extends RecyclerView.ViewHolder {

    public final ItemStorageManagementBinding binding;
    /**
     * The adapter's ClearClickHandler, typed as a one-argument function taking the clearable.
     */
    public final Function1<StorageClearable, Unit> onClear;

    public ManagementViewHolder(
        ItemStorageManagementBinding itemStorageManagementBinding,
        ClearClickHandler clearHandler) {
      super(itemStorageManagementBinding.root);
      // getClass() throws NullPointerException for a null handler before anything is stored.
      clearHandler.getClass();
      this.binding = itemStorageManagementBinding;
      this.onClear = clearHandler;
    }
  }
}
