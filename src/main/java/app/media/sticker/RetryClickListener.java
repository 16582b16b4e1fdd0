/*
 * Handles a tap on a bound sticker row: it asks the adapter's search loader to send that sticker
 * and uses the answer to show or hide the row's shimmer card as a sending indicator.
 */
package app.media.sticker;

import android.view.View;

import databinding.StickerItemBinding;

import stickers.ui.StickerDownloader;

public final class RetryClickListener implements View.OnClickListener {
    public final StickerSearchAdapter adapter;
    public final StickerDownloader downloader;
    public final int position;
    public final StickerItemBinding binding;

    public RetryClickListener(
            StickerSearchAdapter stickerSearchAdapter,
            StickerDownloader stickerDownloader,
            int itemPosition,
            StickerItemBinding stickerItemBinding) {
        this.adapter = stickerSearchAdapter;
        this.downloader = stickerDownloader;
        this.position = itemPosition;
        this.binding = stickerItemBinding;
    }

    @Override
    public final void onClick(View view) {
        // The loader returns TRUE only when it started a new send; FALSE means a send is already
        // pending, so the card is hidden.
        boolean booleanValue =
                ((Boolean) adapter.searchLoader.invoke(downloader, Integer.valueOf(position)))
                        .booleanValue();
        binding.shimmerCard.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
    }
}
