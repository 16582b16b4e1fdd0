/*
 * Shows GIF previews in a RecyclerView and hands taps to a GifClickListener. Each bound cell sizes
 * its image to the GIF's width-to-height ratio. It loads the preview URL with a shimmer and an
 * error view, and gets a listener that remembers its position. Cells are built from the
 * item_gif_image layout, and a recycled cell has its Glide request cleared before reuse.
 */
package alnemex;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;


import app.ui.binding.ItemGifImageBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.gifs.gifex.view.GifImageView;

import app.callbacks.ViewInflater;

import java.util.ArrayList;

import app.common2.ViewExtensions;

public final class GifsAdapter extends RecyclerView.Adapter {

    /**
     * Holds ImageObject entries; binding and click listeners both read it by position, so changes
     * must be matched by adapter notifications.
     */
    public final ArrayList items;
    /**
     * Passed to every click listener, and GifClickListener casts it to the GIFs screen handler.
     */
    public final GifItemListener listener;

    public GifsAdapter(ArrayList arrayList, GifItemListener gifItemListener) {
        // Fails fast with a NullPointerException when no listener is given.
        gifItemListener.getClass();
        this.items = arrayList;
        this.listener = gifItemListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GifViewHolder gifViewHolder = (GifViewHolder) viewHolder;
        gif.model.ImageObject imageObject = (gif.model.ImageObject) this.items.get(i);
        ItemGifImageBinding itemGifImageBinding = gifViewHolder.binding;
        ViewGroup.LayoutParams layoutParams = itemGifImageBinding.gifImageView.getLayoutParams();
        layoutParams.getClass();
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) layoutParams;
        // Sets a ConstraintLayout ratio string, e.g. width 480 and height 270 give "480:270", so
        // the view's height follows its width at the GIF's aspect.
        layoutParams2.dimensionRatio = imageObject.width + ":" + imageObject.height;
        GifImageView gifImageView = itemGifImageBinding.gifImageView;
        gifImageView.setLayoutParams(layoutParams2);
        gifImageView.load(imageObject.previewUrl, itemGifImageBinding.shimmer, itemGifImageBinding.gifImageViewError);
        View view = gifViewHolder.itemView;
        // A new listener is made on each bind so that the position it holds matches the current
        // binding.
        GifClickListener gifClickListener = new GifClickListener(gifViewHolder, this, i);
        ViewExtensions.setClickListener(view, gifClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = ViewInflater.inflateView(viewGroup, R.layout.item_gif_image, viewGroup, false);
        // Tracks the ID of the view being looked up, so the exception below can name whichever
        // view was not found.
        int i2 = R.id.gifImageView;
        GifImageView gifImageView = (GifImageView) ViewBindings.findChildViewById(view, R.id.gifImageView);
        if (gifImageView != null) {
            i2 = R.id.gifImageViewError;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.gifImageViewError);
            if (appCompatImageView != null) {
                i2 = R.id.shimmer;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.shimmer);
                if (lottieAnimationView != null) {
                    return new GifViewHolder(new ItemGifImageBinding((ConstraintLayout) view, gifImageView, appCompatImageView, lottieAnimationView));
                }
            }
        }
        // Reached only when a required view is missing. A NullPointerException names the missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        GifViewHolder gifViewHolder = (GifViewHolder) viewHolder;
        gifViewHolder.getClass();
        ItemGifImageBinding itemGifImageBinding = gifViewHolder.binding;
        // Clearing the Glide load on the view stops a recycled cell from finishing or showing the
        // previous GIF's load.
        RequestManager requestManager = Glide.with(itemGifImageBinding.gifImageView);
        GifImageView gifImageView = itemGifImageBinding.gifImageView;
        requestManager.getClass();
        requestManager.clear(gifImageView);
    }

    /**
     * Declares no methods; it only types the object that receives taps.
     */
    public interface GifItemListener {
    }

    public static final class GifViewHolder extends RecyclerView.ViewHolder {
        public final ItemGifImageBinding binding;

        public GifViewHolder(ItemGifImageBinding itemGifImageBinding) {
            super(itemGifImageBinding.root);
            this.binding = itemGifImageBinding;
        }
    }
}
