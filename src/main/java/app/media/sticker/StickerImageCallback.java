/*
 * Glide listener for one sticker row that ends the row's loading state once a request settles,
 * enabling the image on success and disabling it with an error icon on failure.
 */
package app.media.sticker;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import databinding.StickerItemBinding;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

public final class StickerImageCallback implements RequestListener {
    public final StickerItemBinding binding;
    public final RecyclerView.ViewHolder holder;

    public StickerImageCallback(StickerItemBinding stickerItemBinding, RecyclerView.ViewHolder viewHolder) {
        this.binding = stickerItemBinding;
        this.holder = viewHolder;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        ((StickerSearchAdapter.StickerViewHolder) this.holder).showImage();
        // The adapter disables the image before each load, and it is enabled again only on
        // success.
        this.binding.stickerImage.setEnabled(true);
        // Returning false lets Glide still deliver the resource to the target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        this.binding.stickerImage.setEnabled(false);
        ((StickerSearchAdapter.StickerViewHolder) this.holder).showImage();
        // Set after showImage, which hides the error icon, so the icon stays visible.
        this.binding.errorIcon.setVisibility(View.VISIBLE);
        return false;
    }
}
