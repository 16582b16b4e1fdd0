/*
 * A RecyclerView adapter for a grid of status entries. Position 0 is always a spacer, then come
 * the entries in items, then a description row. While isLoading is set, it instead shows a fixed
 * number of status cells that only play the loading animation. Binding an entry resets the cell,
 * shows the video badge, routes clicks to PageSelectAction with the entry's index in items, and
 * starts StatusPictureLoader. The loader's success callback hides the animation again. Holders are
 * built only after every required child view is found by id.
 */
package app.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import util.ErrorReporter;

import image.decode.ErrorLogger;

import app.ui.binding.StatusItemBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.clusterdev.hindikeyboard.R;

import app.callbacks.ViewInflater;

import java.util.ArrayList;

import app.pager.PageSelectAction;

import app.common2.ViewExtensions;

import androidx.viewbinding.ViewBindings;

import model.StatusEntry;

import media.StatusPictureLoader;

import app.request.DeferredTask;

public final class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Holds StatusEntry objects. The entry at index i appears at adapter position i + 1.
   */
  public final ArrayList items;

  public final PageSelectAction listener;

  /**
   * While true, getItemCount ignores items and the description row is never given its view type.
   */
  public boolean isLoading = false;

  /**
   * Example: positions 0 to 12 while loading, where position 0 is the spacer and positions 1 to 12
   * are animated placeholders.
   */
  private static final int LOADING_ITEM_COUNT = 13;
  private static final int TYPE_SPACER = 1;
  private static final int TYPE_STATUS = 2;
  private static final int TYPE_DESCRIPTION = 3;

  public StatusAdapter(PageSelectAction globalListActionListener) {
    this.listener = globalListActionListener;
    items = new ArrayList();
  }

  @Override
  public final int getItemCount() {
    // Example when not loading: 5 entries give 7 positions, with 0 the spacer, 1 to 5 the entries
    // and 6 the description.
    if (isLoading) return LOADING_ITEM_COUNT;
    // One extra item each for the spacer at the start and the description at the end
    return items.size() + 2;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Spacer and description holders need no binding.
    if (holder instanceof StatusViewHolder) {
      StatusViewHolder statusHolder = (StatusViewHolder) holder;
      var binding = statusHolder.binding;
      if (isLoading) {
        // Holders are reused, so every child is hidden first; otherwise state from the previous
        // entry would show through.
        statusHolder.resetViews();

        // Show loading animation
        binding.loading.setVisibility(View.VISIBLE);
        binding.loading.playAnimation();

      } else {
        statusHolder.resetViews();

        // Subtract 1 here to compensate for the +1 added at the start by the spacer
        StatusEntry item = (StatusEntry) items.get(position - 1);

        var unsafeBinding = binding;
        unsafeBinding.videoIndicator.setVisibility(item.isVideo ? View.VISIBLE : View.GONE);
        // The index is fixed at bind time, so it matches items only until the list changes and the
        // row is bound again.
        var listener = new StatusItemClickListener(this, position - 1);
        View clickListenerTarget = unsafeBinding.ivStatus;
        ViewExtensions.setClickListener(clickListenerTarget, listener);

        unsafeBinding.ivStatus.setVisibility(View.VISIBLE);

        Context context = binding.rootView.getContext();
        ImageView statusView = unsafeBinding.ivStatus;
        // The animation runs until the loader's success callback, DeferredAction kind 0, hides it.
        unsafeBinding.loading.setVisibility(View.VISIBLE);
        unsafeBinding.loading.playAnimation();

        statusView.setVisibility(View.VISIBLE);

        // DeferredAction kind 0 hides the loading animation and re-enables the item
        StatusPictureLoader.loadStatusPicture(
                item,
                context,
                statusView,
                new DeferredAction(0, binding),
                new DeferredTask(
                        /* kind= */ 3,
                        /* param= */ binding));
      }
    }
  }

  @Override
  public final int getItemViewType(int position) {
    // Position 0 is the spacer even while loading.
    if (position == 0) {
      // Spacer view at the start
      return TYPE_SPACER;
    } else if (position == items.size() + 1 && !isLoading) {
      // Description view at the end
      return TYPE_DESCRIPTION;
    } else {
      // This covers every entry and, while loading, every placeholder after the spacer.
      return TYPE_STATUS;
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The view types come from getItemViewType, so only 1, 2 and 3 are expected here.
    switch (viewType) {
      case TYPE_SPACER:
        View spacer = new View(parent.getContext());
        // Full width, with the height taken from the top padding dimension.
        var layoutParams =
            new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                spacer.getContext()
                    .getResources()
                    .getDimensionPixelSize(R.dimen.wh_status_picker_top_padding));
        spacer.setLayoutParams(layoutParams);
        return new SpacerViewHolder(spacer);
      case TYPE_DESCRIPTION:
        var descriptionItem =
            ViewInflater.inflateView(parent, R.layout.status_description_item, parent, false);
        // Only the presence of the tv child is checked; the holder keeps just the root.
        int i = R.id.tv;
        if ((TextView) ViewBindings.findChildViewById(descriptionItem, i) != null) {
          return new DescriptionViewHolder((LinearLayout) descriptionItem);
        } else {
          // The message names the missing child's resource id.
          ErrorReporter.fail("Missing required view with ID: ".concat(descriptionItem.getResources().getResourceName(i)));
          return null;
        }
      case TYPE_STATUS:
        var v =
            ViewInflater.inflateView(parent, R.layout.status_item, parent, false);
        // Children are checked one after another, and id always holds the last one looked up. The
        // failure below therefore names the first child that is missing.
        int id = R.id.errorView;
        AppCompatImageView errorView = (AppCompatImageView) (ViewBindings.findChildViewById(v, id));
        if (errorView != null) {

          id = R.id.ivStatus;
          ImageView ivStatus = (ImageView) ViewBindings.findChildViewById(v, id);
          if (ivStatus != null) {

            id = R.id.loading;
            LottieAnimationView loading = (LottieAnimationView) ViewBindings.findChildViewById(v, id);
            if (loading != null) {

              id = R.id.videoIndicator;
              CardView videoIndicator = (CardView) ViewBindings.findChildViewById(v, id);
              if (videoIndicator != null) {

                return new StatusViewHolder(
                    new StatusItemBinding((ConstraintLayout) v, errorView, ivStatus, loading, videoIndicator));
              }
            }
          }
        }

        // Reached only when one of the four required children is absent.
        ErrorReporter.fail("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        return null;
    }
    // Reached only for view types other than 1, 2 and 3, since every listed case returns.
    ErrorLogger.fail("Invalid view type");
    return null;
  }

  /**
   * Wraps the status_item binding. resetViews hides every child, and onBindViewHolder relies on
   * that before each bind.
   */
  public final class StatusViewHolder extends RecyclerView.ViewHolder {
    public final StatusItemBinding binding;

    public StatusViewHolder(StatusItemBinding binding) {
      super(binding.rootView);
      this.binding = binding;
    }

    public final void resetViews() {
      var binding = this.binding;
      binding.loading.setVisibility(View.GONE);
      binding.loading.cancelAnimation();
      binding.ivStatus.setVisibility(View.GONE);
      binding.errorView.setVisibility(View.GONE);
      binding.videoIndicator.setVisibility(View.GONE);
    }
  }

  /**
   * Holds the bare spacer view; nothing is bound into it.
   */
  public final class SpacerViewHolder extends RecyclerView.ViewHolder {
    public final View spacer;

    @SuppressWarnings("UnusedVariable")
    public SpacerViewHolder(View spacer) {
      super(spacer);
      this.spacer = spacer;
    }
  }

  /**
   * Holds the inflated description row, which needs no binding.
   */
  public final class DescriptionViewHolder extends RecyclerView.ViewHolder {
    public DescriptionViewHolder(View itemView) {
      super(itemView);
    }
  }
}
