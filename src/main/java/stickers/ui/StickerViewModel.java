package stickers.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.common2.ActivityUtils;
import app.events.KeyboardService;

import com.ixtebex.stickers.common.StickerPanelController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import sticker.ui.StickerPageController;
import sticker.ui.StickerPageView;

import stickerdata.Sticker;

import stickers.config.DownloadConfig;
import stickers.config.TabModel;

/**
 * Backend of one network sticker category page: fetches the category's stickers through the
 * sticker search repository and publishes them as ViewStates to the page (a StickerGridView).
 */
public final class StickerViewModel extends StickerPageController<ViewState> {

    /** Network fetches of all category pages run one after another off the main thread. */
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    public final TabModel.NetworkTab category;
    public final StickerPanelController controller;
    public final KeyboardService keyboard;
    /** The page view showing this category; set when the page is created, null after release. */
    public StickerPageView listener;

    private final StickerSearchRepository repository;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Future<?> loadTask;
    /** Whether the impression of the current load was logged; reset by every load. */
    private boolean impressionLogged;

    public StickerViewModel(
            TabModel.NetworkTab category, StickerPanelController controller, KeyboardService keyboard) {
        super(ViewState.LoadingState.INSTANCE);
        this.category = category;
        this.controller = controller;
        this.keyboard = keyboard;
        this.repository = new StickerSearchRepository(controller, "NetworkStickerCategory");
    }

    @Override
    public TabModel getCategory() {
        return category;
    }

    @Override
    public StickerPanelController getStore() {
        return controller;
    }

    /** The loaded stickers of the category (the key is not used: a page holds one list). */
    @Override
    public List<Sticker> getStickers(String key) {
        ViewState current = state;
        if (current instanceof ViewState.LoadedState) {
            return ((ViewState.LoadedState) current).stickers;
        }
        return Collections.emptyList();
    }

    @Override
    public StickerPageView createPageView(Context context, int spanCount) {
        StickerGridView view = new StickerGridView(this, spanCount, context);
        listener = view;
        return view;
    }

    /**
     * Called with a new state while this category is the selected one (or the search result) and
     * its page is on screen: logs the impression of the loaded category once per load.
     */
    public void onUpdate(ViewState newState) {
        if (!(newState instanceof ViewState.LoadedState) || impressionLogged) {
            return;
        }
        DownloadConfig config = controller.currentPreview;
        String endpoint = config != null ? config.analyticsId() : null;
        if (endpoint == null) {
            return;
        }
        impressionLogged = true;
        StickerAnalytics.logImpression(
                keyboard, endpoint, category.rank, category.id, "category", null, null, category.sourceTag);
    }

    /**
     * Publishes LoadingState, then fetches the category: NoNetworkState when offline, FailedState
     * on an error, otherwise LoadedState. A newer load cancels the one still running.
     */
    @Override
    public void load() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        impressionLogged = false;
        publish(ViewState.LoadingState.INSTANCE);
        if (!ActivityUtils.isNetworkAvailable(keyboard)) {
            publish(ViewState.NoNetworkState.INSTANCE);
            return;
        }
        loadTask = LOADER.submit(() -> {
            ViewState result;
            try {
                Object found = BuildersKt.runBlocking(
                        EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.search(category, continuation));
                result = toViewState(found);
            } catch (InterruptedException e) {
                // Cancelled by a newer load or by the page leaving the screen.
                return;
            } catch (RuntimeException e) {
                result = ViewState.FailedState.INSTANCE;
            }
            if (!Thread.currentThread().isInterrupted()) {
                mainHandler.post(new StateUpdateTask(this, result));
            }
        });
    }

    private void publish(ViewState newState) {
        new StateUpdateTask(this, newState).run();
    }

    private static ViewState toViewState(Object result) {
        if (result instanceof SearchResult.ResultsList) {
            List<Sticker> items = ((SearchResult.ResultsList) result).getItems();
            return new ViewState.LoadedState(new ArrayList<>(items), null);
        }
        if (result == SearchResult.EmptyResult.INSTANCE) {
            return new ViewState.LoadedState(new ArrayList<>(), null);
        }
        return ViewState.FailedState.INSTANCE;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    public void release() {
        super.release();
        listener = null;
    }
}
