/*
 * A pager adapter that shows one full-page preview per status entry. Pictures load through
 * StatusPictureLoader, and one shared Player is attached to at most one page at a time: the
 * current video page. The fields player, currentPosition, activeHolder and playerListener are
 * shared state. holders tracks the bound holders so that onPageChanged can find the holder for a
 * position. onPageChanged sets the position and player and then attaches, onBindViewHolder
 * reattaches when the current page is bound late, and onViewRecycled detaches.
 * performFinalizationCleanup is the one detach path, and it clears activeHolder and playerListener
 * together.
 */
package app.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import util.ErrorReporter;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.Unit;

import app.ui.binding.StatusPreviewPageBinding;

import com.clusterdev.hindikeyboard.R;

import app.callbacks.ViewInflater;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import media.StatusPictureLoader;

import kotlin.jvm.internal.Intrinsics;

import app.pager.GestureTouchListener;

import model.StatusEntry;

import androidx.viewbinding.ViewBindings;

public final class StatusPreviewAdapter extends RecyclerView.Adapter {

  /**
   * Starts empty, so getItemCount is 0 until the list is replaced.
   */
  public List<StatusEntry> items = EmptyList.INSTANCE;

  public final GestureTouchListener touchListener;

  /**
   * In the code shown, this is set only by onPageChanged.
   */
  public Player player;
  /**
   * Non-null only while the player is attached to this holder's videoView; it is set and cleared
   * together with playerListener.
   */
  public StatusPreviewAdapter.PreviewViewHolder activeHolder;
  public PreviewPlayerListener playerListener;
  // -1 while no page is selected
  public int currentPosition = -1;
  /**
   * Holders that are bound and not yet recycled. Because this is a set, binding the same holder
   * again adds no duplicate.
   */
  public final LinkedHashSet holders;

  public StatusPreviewAdapter(GestureTouchListener touchListener) {
    this.touchListener = touchListener;
    holders = new LinkedHashSet();
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    StatusPreviewAdapter.PreviewViewHolder previewHolder =
        (StatusPreviewAdapter.PreviewViewHolder) holder;
    holders.add(previewHolder);
    // Example: with currentPosition 3, the active holder bound again to 3 keeps the video
    // uncovered, while the same holder bound to 4 shows the thumbnail.
    boolean showThumbnail =
        !(previewHolder.equals(activeHolder) && position == currentPosition);
    StatusEntry item = items.get(position);

    var binding = previewHolder.binding;
    binding.videoView.setVisibility(item.isVideo ? View.VISIBLE : View.GONE);
    previewHolder.setThumbnailVisible(showThumbnail);
    previewHolder.setErrorVisible(false);
    // The progress bar stays up until one of the loader callbacks below clears preparing.
    previewHolder.setPreparing(true);

    Context context = binding.rootView.getContext();

    // The picture loads for videos too, and serves as the thumbnail until the first frame is
    // rendered.
    StatusPictureLoader.loadStatusPicture(
            item,
            context,
            binding.ivStatusPreview,
            // Loaded: the progress bar is no longer needed for the picture.
            () -> {
              previewHolder.setPreparing(false);
              return Unit.INSTANCE;
            },
            // Failed: the progress bar gives way to the error text.
            () -> {
              previewHolder.setPreparing(false);
              previewHolder.setErrorVisible(true);
              return Unit.INSTANCE;
            });
    // A shown thumbnail means this holder does not already play the current page.
    if (showThumbnail) {
            // The active holder now bound to another position is detached first, so the player no
            // longer draws into a page that has moved.
            if (previewHolder.equals(activeHolder)) {
     performFinalizationCleanup();
            }
      // Covers the case where the current video page is bound after onPageChanged ran and found no
      // holder for it.
      if (position == currentPosition && items.get(position).isVideo) {
        attachPlayer(previewHolder);
      }
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    var binding =
        ViewInflater.inflateView(parent, R.layout.status_preview_page, parent, false);

    // Each child is checked in turn, and id holds the last one tried, so the failure names the
    // first child that is missing.
    int id = R.id.ivStatusPreview;
    ImageView ivStatus = (ImageView) ViewBindings.findChildViewById(binding, id);
    if (ivStatus != null) {
      id = R.id.loading;
      ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(binding, id);
      if (loading != null) {
        id = R.id.tvPlaybackError;
        TextView errorMessage = (TextView) ViewBindings.findChildViewById(binding, id);
        if (errorMessage != null) {
          id = R.id.videoView;
          PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(binding, id);
          if (playerView != null) {
            FrameLayout frameLayout = (FrameLayout) binding;
            StatusPreviewPageBinding root =
                new StatusPreviewPageBinding(
                    frameLayout, ivStatus, loading, errorMessage, playerView);
            // Every page root passes touches to the shared gesture listener.
            frameLayout.setOnTouchListener(touchListener);
            return new PreviewViewHolder(root);
          }
        }
      }
    }

    ErrorReporter.fail("Missing required view with ID: ".concat(binding.getResources().getResourceName(id)));
    return null;
  }

  /**
   * Detaches the player and listener from activeHolder, and does nothing when no holder is active.
   */
  public final void performFinalizationCleanup() {
      if (activeHolder == null) {
          return;
      }
      var binding = activeHolder.binding;

      // The listener can only be removed through the player still set on the view.
      if (playerListener != null) {
          Player currentPlayer = binding.videoView.getPlayer();

          if (currentPlayer != null) {
              Player player = currentPlayer;
              player.removeListener(playerListener);
          }
      }
      binding.videoView.setPlayer(null);
      // With buffering cleared, the progress bar reflects only picture preparation.
      activeHolder.setBuffering(false);
      activeHolder = null;
      playerListener = null;
  }

  @Override
  public final void onViewRecycled(RecyclerView.ViewHolder holder) {
    PreviewViewHolder typedHolder = (PreviewViewHolder) holder;
    // Removing the holder means onPageChanged can no longer match a recycled page.
    holders.remove(typedHolder);
      // The player is released before the holder is reused. Then any pending picture load into its
      // image is dropped.
      if (typedHolder.equals(activeHolder)) {
          performFinalizationCleanup();
      }
      ImageView imageView = typedHolder.binding.ivStatusPreview;
      StatusPictureLoader.clear(imageView);
  }

  /**
   * A null holder means the player is only detached.
   */
  public final void attachPlayer(PreviewViewHolder holder) {
    Player desiredPlayer = player;
    // Attaching the same player to the same holder again is skipped, which prevents a second
    // listener on one player.
    boolean playerAlreadyAttached =
        Intrinsics.areEqual(holder, activeHolder)
            && Intrinsics.areEqual(
                holder != null ? holder.binding.videoView.getPlayer() : null, desiredPlayer);
    if (!playerAlreadyAttached) {
        // Detaching first keeps at most one holder and one listener tied to the player.
        performFinalizationCleanup();

      if (holder != null && desiredPlayer != null) {
        // The thumbnail covers the page until PreviewPlayerListener sees the first rendered frame.
        holder.setThumbnailVisible(true);
        holder.setErrorVisible(false);
        PreviewPlayerListener preplayer = new PreviewPlayerListener(holder);
        desiredPlayer.addListener(preplayer);
        holder.binding.videoView.setPlayer(desiredPlayer);
        activeHolder = holder;
        playerListener = preplayer;
      }
    }
  }

  /**
   * Position -1, or any position outside items, makes getOrNull return null. No holder is chosen,
   * so the player is detached.
   */
  public final void onPageChanged(int position, ExoPlayer newPlayer) {
    currentPosition = position;
    player = newPlayer;
    StatusEntry currentItem = CollectionsKt.getOrNull(items, position);

    StatusPreviewAdapter.PreviewViewHolder currentHolder = null;

    if (currentItem != null && currentItem.isVideo) {
      Object match = null;
      // A linear search of the bound holders. If the page is not bound yet, currentHolder stays
      // null and onBindViewHolder attaches the player later.
      for (Object candidate : holders) {
        if (((StatusPreviewAdapter.PreviewViewHolder) candidate).getBindingAdapterPosition() == position) {
          match = candidate;
          break;
        }
      }

      currentHolder = (PreviewViewHolder) match;
    }

    attachPlayer(currentHolder);

    // With no page selected, every bound page falls back to its picture.
    if (position == -1) {
      Iterator<PreviewViewHolder> viewHolderIterator = holders.iterator();
      while (viewHolderIterator.hasNext()) {
        viewHolderIterator.next().setThumbnailVisible(true);
      }
    }
  }

  public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public final StatusPreviewPageBinding binding;
    /**
     * True while the page's picture is loading; the progress bar shows if this or isBuffering is
     * set.
     */
    public boolean keepProgressVisible;
    public boolean isBuffering;

    @SuppressWarnings("UnusedVariable")
    public PreviewViewHolder(StatusPreviewPageBinding binding) {
      super(binding.rootView);
      this.binding = binding;
    }

    /**
     * Example: setting buffering to false while preparing is still true leaves the progress bar
     * visible.
     */
    public final void setBuffering(boolean isBuffering) {
      this.isBuffering = isBuffering;
      binding.loading.setVisibility(
          keepProgressVisible || isBuffering ? View.VISIBLE : View.GONE);
    }

    public final void setPreparing(boolean isPreparing) {
      keepProgressVisible = isPreparing;
      binding.loading.setVisibility(
          isPreparing || isBuffering ? View.VISIBLE : View.GONE);
    }

    public final void setErrorVisible(boolean isInError) {
      binding.tvPlaybackError.setVisibility(isInError ? View.VISIBLE : View.GONE);
    }

    public final void setThumbnailVisible(boolean isVisible) {
      ((ImageView) binding.ivStatusPreview).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
  }
}
