/*
 * Handles a tap on one GIF cell. Once the cell's image has loaded, it reports the chosen GIF
 * through the shared GIF actions. It then sends the GIF's URL through a new GifUrlSender,
 * configured with the screen's keyboard service and an analytics map. The sender is stored on the
 * owning GifsScreen, so the next tap can cancel it before starting another.
 */
package alnemex;

import android.view.View;

import com.ixtebex.gifs.gifex.view.GifImageView;
import com.ixtebex.gifs.ui.GifsScreen;
import com.ixtebex.media.senders.MediaTaskLambda;
import com.ixtebex.media.senders.MediaSendLambda;
import com.ixtebex.media.senders.PairMapperLambda;
import com.ixtebex.media.senders.MediaSender;

import app.events.KeyboardService;

import java.util.HashMap;

public final class GifClickListener implements View.OnClickListener {
    public final GifsAdapter.GifViewHolder holder;
    public final GifsAdapter adapter;
    /**
     * Adapter position captured when the cell was bound; at click time it indexes the adapter's
     * items, so the list must still line up with what was bound.
     */
    public final int position;

    public GifClickListener(GifsAdapter.GifViewHolder gifViewHolder, GifsAdapter gifsAdapter, int i) {
        this.holder = gifViewHolder;
        this.adapter = gifsAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        GifImageView gifImageView = this.holder.binding.gifImageView;
        // Taps on a cell whose image has not finished loading are ignored entirely.
        if (gifImageView.loadState.isLoaded) {
            final GifsAdapter gifsAdapter = this.adapter;
            final GifsAdapter.GifItemListener gifItemListener = gifsAdapter.listener;
            final int i = this.position;
            final gif.model.ImageObject imageObject = (gif.model.ImageObject) gifsAdapter.items.get(i);
            // One-based position for analytics, so the first GIF in the grid reports 1.
            final int i2 = i + 1;
            // The listener must be the GifsScreen handler; any other GifItemListener makes this
            // cast throw ClassCastException.
            GifsScreen.GifClickHandler clickHandler = (GifsScreen.GifClickHandler) gifItemListener;
            clickHandler.getClass();
            imageObject.getClass();
            gifclient.GifClientHolder.gifActions.getValue().sendGif(imageObject);
            final GifsScreen gifsScreen = clickHandler.owner;
            MediaSender mediaSender = gifsScreen.mediaSender;
            // Cancels the previous send first, so only the most recently tapped GIF keeps sending.
            if (mediaSender != null) {
                mediaSender.cancel();
            }
            HashMap hashMap = new HashMap();
            com.ixtebex.gifs.ui.GifCategories gifCategories = gifsScreen.categories;
            // The category is reported as "search" while a search is active, otherwise as the name
            // of the currently selected category.
            String str = gifsScreen.isSearching ? "search" : gifCategories.items.get(gifCategories.selectedIndex).name;
            hashMap.put("gif_category", str);
            hashMap.put("gif_position", Integer.valueOf(i2));
            hashMap.put("is_gif_search", Boolean.valueOf(gifsScreen.isSearching));
            KeyboardService keyboardService = gifsScreen.keyboard;
            keyboardService.getClass();
            MediaTaskLambda mediaTaskLambda = new MediaTaskLambda(0);
            MediaSendLambda mediaSendLambda = new MediaSendLambda(0);
            PairMapperLambda pairMapperLambda = new PairMapperLambda(0);
            MediaSender.SendMode sendMode = MediaSender.SendMode.INLINE_OR_SHARE_TO_ANY_APP;
            sendMode.getClass();
            gifsender.GifUrlSender gifSender = new gifsender.GifUrlSender(imageObject.url, new MediaSender.Config(keyboardService, sendMode, null, pairMapperLambda, mediaTaskLambda, mediaSendLambda, hashMap));
            gifSender.start();
            // Kept on the screen so that a later tap can cancel this send.
            gifsScreen.mediaSender = gifSender;
        }
    }
}
