/*
 * Runs the coroutine that load() launches on the IO dispatcher. Kotlin's SuspendLambda machinery
 * calls invoke, which builds a fresh copy through create and runs invokeSuspend on it. Through
 * StickerListLoader, it loads recents from the sticker frecency cache and favourites from
 * StickerRepository, but only for the lists whose flag is set, and keeps the given lists for the
 * rest. It then writes a new Loaded state into the view model and posts onUpdate to the main
 * thread.
 */
package stickers.favourites;

import android.content.Context;


import com.ixtebex.media.recents.FrecencyCache;
import com.ixtebex.media.recents.StickerFrecencyCache;
import com.ixtebex.stickers.common.StickerPanelController;

import app.common2.MainThreadUtils;

import app.events.KeyboardService;

import java.util.List;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import sticker.ui.StickerPageController;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import stickerdata.Sticker;

@DebugMetadata(c = "com.ixtebex.stickers.types.favouritestickers.FavouriteStickersViewModel$refresh$1", f = "FavouriteStickersViewModel.kt", l = {}, m = "invokeSuspend", v = 1)
public final class RefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Fixed at construction; create copies all five into each new instance.
    public final List<Sticker> currentFavourites;
    public final List<Sticker> currentRecents;
    public final boolean loadFavourites;
    public final boolean loadRecents;
    public final FavouriteStickersViewModel viewModel;

    public RefreshTask(boolean loadRecents, FavouriteStickersViewModel favouriteStickersViewModel, List<? extends Sticker> recents, boolean loadFavourites, List<? extends Sticker> favourites, Continuation<? super RefreshTask> continuation) {
        super(2, (Continuation) continuation);
        this.loadRecents = loadRecents;
        this.viewModel = favouriteStickersViewModel;
        this.currentRecents = (List<Sticker>) recents;
        this.loadFavourites = loadFavourites;
        this.currentFavourites = (List<Sticker>) favourites;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation runs on a fresh copy, so one RefreshTask object can be launched more
        // than once.
        return ((RefreshTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshTask(this.loadRecents, this.viewModel, this.currentRecents, this.loadFavourites, this.currentFavourites, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List<Sticker> favourites;
        List<Sticker> recents;
        boolean loadRecents = this.loadRecents;
        FavouriteStickersViewModel favouriteStickersViewModel = this.viewModel;
        StickerPanelController stickerPanelController = favouriteStickersViewModel.actions;
        KeyboardService application = favouriteStickersViewModel.appContext;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure. There is no suspension point after
        // this, so the body runs straight through once.
        ResultKt.throwOnFailure(obj);
        if (loadRecents) {
            // The application context, rather than the service itself, is handed to the frecency
            // cache.
            Context applicationContext = application.getApplicationContext();
            StickerFrecencyCache stickerFrecencyCache = FrecencyCache.getStickerInstance(applicationContext);
            stickerFrecencyCache.getClass();
            // Recents come from the frecency cache; the same loader builds favourites from the
            // repository below.
            recents = StickerListLoader.load(stickerFrecencyCache, application, stickerPanelController);
        } else {
            recents = this.currentRecents;
        }
        if (this.loadFavourites) {
            Lazy safeLazy = StickerRepository.lazyInstance;
            StickerRepository stickerRepositoryInstance = StickerRepository.Companion.getInstance();
            stickerRepositoryInstance.getClass();
            favourites = StickerListLoader.load(stickerRepositoryInstance, application, stickerPanelController);
        } else {
            favourites = this.currentFavourites;
        }
        // expandList follows the rule in load(): forceRefresh or empty recents. The state is set
        // here, then an update of the page view is posted to the main-thread handler.
        favouriteStickersViewModel.state = new StickerState.Loaded(recents, favourites, favouriteStickersViewModel.forceRefresh || recents.isEmpty());
        // The lambda reads the view model's state when it runs, not the state built above. If a
        // later write lands first, that newer state is what gets shown.
        Runnable updateTask = () -> {
            StickerPageController.Listener listener = favouriteStickersViewModel.pageView;
            if (listener != null) {
                listener.onUpdate(favouriteStickersViewModel.state);
            }
        };
        // The state is written from the IO thread, but views are only touched on the main thread
        // through this post.
        MainThreadUtils.mainHandler.post(updateTask);
        return Unit.INSTANCE;
    }
}
