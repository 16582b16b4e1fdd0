package sticker.ui;

import android.content.Context;

import com.ixtebex.stickers.common.StickerPanelController;

import java.util.List;

import stickerdata.Sticker;

import stickers.config.TabModel;

/**
 * Backend of one sticker page (one category tab): holds the page's current state and the page
 * view that shows it, and loads the page's stickers.
 *
 * @param <T> the type of state the page is rendered from
 */
public abstract class StickerPageController<T> {

    /** Receives the states published by a controller; implemented by the page views. */
    public interface Listener {
        /** Called with each new state the controller publishes. */
        void onUpdate(Object state);

        /** Draws the page for the given state. */
        void render(Object state);
    }

    /** The latest state; subclasses replace it and then pass it to pageView. */
    public T state;

    /** The page showing this controller's state, or null while no page is set up or after release. */
    public StickerPageView pageView;

    public StickerPageController(T initialState) {
        this.state = initialState;
    }

    /** The tab this page shows. */
    public abstract TabModel getCategory();

    /** The sticker panel that owns this page. */
    public abstract StickerPanelController getStore();

    /** The stickers of the list named by key, used to page through them in the preview. */
    public abstract List<Sticker> getStickers(String key);

    /** Creates the view of this page, laying stickers out spanCount to a row. */
    public abstract StickerPageView createPageView(Context context, int spanCount);

    /** Loads the page's stickers and publishes the resulting state to pageView. */
    public abstract void load();

    /** Same as state; lets Kotlin subclasses use the property name items. */
    public final T getItems() {
        return state;
    }

    /** Same as assigning state. */
    public final void setItems(T items) {
        this.state = items;
    }

    /**
     * Called when the page is shown: makes this the panel's current page and loads its stickers.
     */
    public void attach() {
        getStore().pendingJob = this;
        load();
    }

    /** Reloads the page, e.g. after some of its stickers were deleted. */
    public void refresh() {
        load();
    }

    /**
     * Called when the page leaves the window: it is no longer the panel's current page. Subclasses
     * override it to stop their background work.
     */
    public void onDetach() {
        StickerPanelController store = getStore();
        if (store.pendingJob == this) {
            store.pendingJob = null;
        }
    }

    /** Called when the page is destroyed: drops the page view and the current-page mark. */
    public void release() {
        pageView = null;
        StickerPanelController store = getStore();
        if (store.pendingJob == this) {
            store.pendingJob = null;
        }
    }
}
