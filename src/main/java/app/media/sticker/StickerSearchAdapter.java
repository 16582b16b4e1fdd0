/*
 * Feeds a RecyclerView of sticker search results with three kinds of row: ten shimmer placeholders
 * while showingShimmer is set, otherwise one row per StickerDownloader, plus an optional loading
 * footer after the last sticker when hasFooter is set. Binding a sticker row starts an image load
 * through StickerLoader, with a StickerImageCallback that ends the loading state. It also attaches
 * a RetryClickListener that routes taps to searchLoader. The three public fields are read on every
 * count, type and bind call, and nothing here notifies the RecyclerView when they change.
 */
package app.media.sticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import com.airbnb.lottie.LottieAnimationView;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.ClippedImageView;

import app.common2.AppFlavor;
import app.common2.ViewExtensions;

import app.ui.binding.LoadingItemBinding;
import databinding.StickerItemBinding;

import app.home.callbacks.HomeClickListener;

import imageloading.StickerLoader;

import java.util.List;
import java.util.Objects;

import stickers.ui.StickerDownloader;

import app.callbacks.ViewInflater;

public final class StickerSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ShimmerLoadJob shimmerJob;
    /**
     * Each RetryClickListener invokes this with the tapped sticker and its position; the Boolean
     * result drives the shimmer card.
     */
    public final StickerSearchLoader searchLoader;
    /**
     * Starts empty; it is indexed only when showingShimmer is false.
     */
    public List<StickerDownloader> stickers;
    /**
     * True from construction, so the list shows placeholders before any results are set.
     */
    public boolean showingShimmer;
    /**
     * When true and showingShimmer is false, one extra footer row sits at index stickers.size().
     */
    public boolean hasFooter;

    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
        }
    }

    /** ViewHolder for individual sticker items. */
    public static final class StickerViewHolder extends RecyclerView.ViewHolder {
        public final StickerItemBinding binding;

        public StickerViewHolder(StickerItemBinding stickerItemBinding) {
            super(stickerItemBinding.itemView);
            this.binding = stickerItemBinding;
        }

        /**
         * Final state of a row: the progress bar is hidden, the Lottie shimmer paused, the image
         * container shown and the error icon hidden. StickerImageCallback calls it on both success
         * and failure.
         */
        public final void showImage() {
            StickerItemBinding stickerItemBinding = this.binding;
            stickerItemBinding.loadingBar.setVisibility(View.GONE);
            LottieAnimationView lottieAnimationView = stickerItemBinding.shimmerLottie;
            lottieAnimationView.pauseAnimation();
            stickerItemBinding.container.setVisibility(View.VISIBLE);
            stickerItemBinding.errorIcon.setVisibility(View.GONE);
        }

        /**
         * The loading state, the inverse of showImage.
         */
        public final void showShimmer() {
            StickerItemBinding stickerItemBinding = this.binding;
            stickerItemBinding.loadingBar.setVisibility(View.VISIBLE);
            stickerItemBinding.shimmerLottie.playAnimation();
            stickerItemBinding.container.setVisibility(View.GONE);
            stickerItemBinding.errorIcon.setVisibility(View.GONE);
        }
    }

    public StickerSearchAdapter(ShimmerLoadJob shimmerLoadJob, StickerSearchLoader stickerSearchLoader) {
        this.shimmerJob = shimmerLoadJob;
        this.searchLoader = stickerSearchLoader;
        this.stickers = CollectionsKt.emptyList();
        this.showingShimmer = true;
    }

    @Override
    public final int getItemCount() {
        // Placeholder mode ignores stickers and hasFooter; with 3 stickers and a footer the count
        // is 4.
        if (this.showingShimmer) return 10;
        return this.stickers.size() + (this.hasFooter ? 1 : 0);
    }

    // View types: 0 = sticker, 1 = loading footer, 2 = shimmer placeholder
    @Override
    public final int getItemViewType(int position) {
        if (this.showingShimmer) return 2;
        // The footer is the index just past the last sticker; with 3 stickers, position 3 is type
        // 1 when hasFooter is set.
        if (position == this.stickers.size() && this.hasFooter)
            return 1;
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 0 and type 2 rows both use StickerViewHolder; only the footer is a
        // LoadingViewHolder.
        if (!(holder instanceof LoadingViewHolder)) {
            StickerViewHolder vh = (StickerViewHolder) holder;
            StickerItemBinding binding = vh.binding;
            View shimmerCard = binding.shimmerCard;
            ClippedImageView stickerImage = binding.stickerImage;

            // Holders are recycled, so the sending indicator that a RetryClickListener may have
            // shown for an earlier item is cleared on every bind.
            shimmerCard.setVisibility(View.GONE);

            // Placeholders get no click listener and no load; only the loading animation runs over
            // an empty, disabled image.
            if (this.showingShimmer) {
                vh.showShimmer();
                stickerImage.setImageResource(0);
                stickerImage.setEnabled(false);
                return;
            }

            StickerDownloader stickerDownloader = this.stickers.get(position);
            vh.showShimmer();
            // The listener captures this bind's sticker and position, replacing any listener set
            // on an earlier bind; the loading state above stays until StickerImageCallback calls
            // showImage.
            ViewExtensions.setClickListener(
                    stickerImage,
                    new RetryClickListener(this, stickerDownloader, position, binding));
            // Clearing the image keeps a recycled row from showing the previous sticker while the
            // new one loads.
            stickerImage.setImageResource(0);
            stickerImage.setEnabled(false);
            AppFlavor.Companion.getClass();
            // Animated playback is requested only for the MALAYALAM flavor; other flavors pass
            // false even for animated stickers.
            boolean z =
                    AppFlavor.CURRENT_FLAVOR == AppFlavor.MALAYALAM
                            && stickerDownloader.isAnimated;
            StickerLoader.load(
                    stickerDownloader,
                    stickerImage,
                    z,
                    new StickerImageCallback(binding, holder),
                    null,
                    null,
                    56);
            return;
        }
        // Footer rows only get a HomeClickListener built with 1 and this adapter.
        ViewExtensions.setClickListener(
                holder.itemView, new HomeClickListener(1, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Placeholders and stickers share one layout, so a holder created for either type can be
        // rebound as the other.
        if (viewType == 0 || viewType == 2) {
            View view =
                    ViewInflater.inflateView(
                            parent, R.layout.sticker_search_result_item, parent, false);
            // The required children are looked up in turn, and viewId is set before each lookup,
            // so when one is missing the exception names the first absent ID.
            int viewId = R.id.cvShimmer;
            CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (cardView != null) {
                viewId = R.id.ivStickerError;
                AppCompatImageView appCompatImageView =
                        (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                if (appCompatImageView != null) {
                    viewId = R.id.loading;
                    ProgressBar progressBar =
                            (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                    if (progressBar != null) {
                        viewId = R.id.shimmerLottie;
                        LottieAnimationView lottieAnimationView =
                                (LottieAnimationView)
                                        androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                        if (lottieAnimationView != null) {
                            viewId = R.id.stickerImage;
                            ClippedImageView clippedImageView =
                                    (ClippedImageView)
                                            androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                            if (clippedImageView != null) {
                                viewId = R.id.vBackground;
                                View vBackground =
                                        androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                                if (vBackground != null) {
                                    return new StickerViewHolder(
                                            new StickerItemBinding(
                                                    vBackground,
                                                    progressBar,
                                                    appCompatImageView,
                                                    cardView,
                                                    (ConstraintLayout) view,
                                                    lottieAnimationView,
                                                    clippedImageView));
                                }
                            }
                        }
                    }
                }
            }
            // A missing view throws a NullPointerException instead of returning a holder.
            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view
                            .getResources()
                            .getResourceName(viewId));
        }
        // The footer is inflated from LoadingItemBinding and its root becomes the holder's view; a
        // null root throws instead of creating a holder.
        if (viewType == 1) {
            return new LoadingViewHolder(
                    Objects.requireNonNull(
                            LoadingItemBinding.inflate(
                                            LayoutInflater.from(parent.getContext()), parent)
                                    .root));
        }
        // Any view type other than 0, 1 or 2 throws an IllegalArgumentException.
        throw new IllegalArgumentException("Invalid viewType");
    }
}
