package app.media.sticker;

import androidx.recyclerview.widget.RecyclerView;

import databinding.StickerItemBinding;

import lb.g_2;

import mb.j;

import ta.a_2;

import va.p_2;

/**
 * Load callback for one sticker row. It switches the row out of its loading state and enables taps
 * only on success.
 */
public final class StickerImageCallback implements g_2 {
    public final StickerItemBinding binding;
    public final RecyclerView.ViewHolder holder;

    public StickerImageCallback(StickerItemBinding stickerItemBinding, RecyclerView.ViewHolder viewHolder) {
        this.binding = stickerItemBinding;
        this.holder = viewHolder;
    }

    @Override
    public final void b(Object resource, Object model, j target, a_2 dataSource) {
        ((StickerSearchAdapter.StickerViewHolder) this.holder).showImage();
        this.binding.stickerImage.setEnabled(true);
    }

    @Override
    public final void h(p_2 exception, j target) {
        // On failure the image stays disabled, so the row cannot be tapped.
        this.binding.stickerImage.setEnabled(false);
        ((StickerSearchAdapter.StickerViewHolder) this.holder).showImage();
        // Shown after showImage, because showImage hides the error icon.
        this.binding.errorIcon.setVisibility(0);
    }
}
