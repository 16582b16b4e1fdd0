/*
 * Handles a tap on one GIF result row. The tap only counts once the row's GIF view reports that it
 * has finished loading. It then passes the item and its position to the adapter's onGifClick
 * function and shows or hides the row's progress view from the Boolean that comes back.
 */
package app.gif.search;

import android.view.View;

import app.ui.binding.GifResultItemBinding;

import gif.model.ImageObject;

public final class GifItemClickListener implements View.OnClickListener {
    public final GifResultItemBinding binding;

    public final GifResultsAdapter adapter;

    public final ImageObject gifItem;

    /**
     * Index as the listener was built with it, e.g. 0 for the first row, which reaches onGifClick
     * as 1.
     */
    public final int position;

    public GifItemClickListener(GifResultItemBinding gifResultItemBinding, GifResultsAdapter gifResultsAdapter, ImageObject imageObject, int position) {
        this.binding = gifResultItemBinding;
        this.adapter = gifResultsAdapter;
        this.gifItem = imageObject;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Taps that come before loading finishes do nothing, and the progress view stays as it
        // was.
        if (this.binding.gifView.loadState.isLoaded) {
            // Position is shifted to 1-based. The returned boolean shows or hides the progress
            // view.
            boolean booleanValue = ((Boolean) this.adapter.onGifClick.invoke(this.gifItem, Integer.valueOf(this.position + 1))).booleanValue();
            this.binding.progressView.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
        }
    }
}
