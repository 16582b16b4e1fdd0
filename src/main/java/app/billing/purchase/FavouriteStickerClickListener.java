/*
 * Click listener for two owners chosen by kind. Kind 0 logs the yearly-plan choice and shows a
 * SubscriptionPlanSet's yearly plan in a SubscriptionFragment. Any other kind toggles a sticker's
 * favourite state in the shared StickerRepository: it checks membership by normalized path,
 * animates the button on add, removes or adds the entry and saves, and may show a short toast. It
 * then logs the change, marks favourites stale, reloads an open favourites page and sets the
 * button's selected state. In that branch, owner is the sticker and payload is the controller.
 */
package app.billing.purchase;

import android.content.Context;
import android.view.View;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.billing.SubscriptionFragment;
import com.ixtebex.billing.SubscriptionPlanSet;
import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.stickers.common.StickerPanelController;

import app.ui.binding.StickerPreviewBinding;

import app.eventname.AnalyticsEvent;

import stickers.favourites.FavouriteStickersViewModel;
import stickers.favourites.StickerRepository;

import app.toast.KeyboardToast;

import sticker.ui.StickerPreviewController;

public final class FavouriteStickerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public FavouriteStickerClickListener(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        boolean isFavourite;
        int messageRes;
        Context context;
        switch (this.kind) {
            case 0:
                SubscriptionFragment subscriptionFragment = (SubscriptionFragment) this.owner;
                SubscriptionPlanSet subscriptionPlanSet = (SubscriptionPlanSet) this.payload;
                analytics.AnalyticsLogger.logEvent(AnalyticsEvent.AI_YEARLY_PLAN_CHOSEN);
                subscriptionFragment.showPlanDetails(subscriptionPlanSet.getYearlyPlan());
                return;
            default:
                Object payload = this.payload;
                Object owner = this.owner;
                stickerdata.Sticker sticker = (stickerdata.Sticker) owner;
                StickerPreviewController stickerPreviewController = (StickerPreviewController) payload;
                StickerPreviewBinding views = stickerPreviewController.views;
                kotlin.Lazy safeLazy = StickerRepository.lazyInstance;
                StickerRepository repository = StickerRepository.Companion.getInstance();
                repository.getClass();
                sticker.getClass();
                String path = sticker.getPath();
                // A sticker with no path counts as not a favourite. It takes the add branch, with
                // its animation and message, but the insert below is skipped for the null path.
                if (path == null) {
                    isFavourite = false;
                } else {
                    // Favourites are keyed by the normalized path, so the lookup, the removal and
                    // the insert all apply the same normalization.
                    isFavourite = repository.favourites.containsKey(app.stickers.received.WhatsAppStickerUtils.normalizeWhatsAppPath(path));
                }
                boolean nowFavourite = !isFavourite;
                if (isFavourite) {
                    messageRes = R.string.removed_from_favourites;
                } else {
                    // Adding first stops any running animation and resets rotation and scale. It
                    // centres the pivot, then scales the button to 1.6 over 200 ms and back to 1.0
                    // over another 200 ms.
                    View favouriteButton = views.favouriteButton;
                    favouriteButton.animate().cancel();
                    favouriteButton.clearAnimation();
                    favouriteButton.setRotation(0.0f);
                    favouriteButton.setScaleX(1.0f);
                    favouriteButton.setScaleY(1.0f);
                    favouriteButton.setPivotX(favouriteButton.getWidth() / 2.0f);
                    favouriteButton.setPivotY(favouriteButton.getHeight() / 2.0f);
                    favouriteButton.animate().scaleX(1.6f).scaleY(1.6f).setDuration(200L).withEndAction(() -> favouriteButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).start()).start();
                    messageRes = R.string.added_to_favourites;
                }
                // Each branch fetches the repository again and re-reads the path. saveFavourites
                // runs only when that path is non-null.
                if (isFavourite) {
                    StickerRepository removeRepository = StickerRepository.Companion.getInstance();
                    removeRepository.getClass();
                    String removePath = sticker.getPath();
                    if (removePath != null) {
                        removeRepository.favourites.remove(app.stickers.received.WhatsAppStickerUtils.normalizeWhatsAppPath(removePath));
                        removeRepository.saveFavourites();
                    }
                } else {
                    StickerRepository addRepository = StickerRepository.Companion.getInstance();
                    addRepository.getClass();
                    String addPath = sticker.getPath();
                    if (addPath != null) {
                        addRepository.favourites.put(app.stickers.received.WhatsAppStickerUtils.normalizeWhatsAppPath(addPath), sticker.toFavouriteEntry());
                        addRepository.saveFavourites();
                    }
                }
                // The toast is shown only while discovered_favourite_stickers is false or absent.
                // Any current toast is hidden first. The message needs the toast view from viewRef
                // and its context, and is skipped if either is null.
                if (!com.ixtebex.settings.SettingsStore.instance.prefs.getBoolean("discovered_favourite_stickers", false)) {
                    KeyboardToast.hide();
                    KeyboardToast keyboardToast = KeyboardToast.INSTANCE;
                    View toastView = (LazyView) KeyboardToast.viewRef.get();
                    if (toastView != null && (context = toastView.getContext()) != null) {
                        String string = context.getString(messageRes);
                        string.getClass();
                        KeyboardToast.showWithDuration(keyboardToast, string, 1000L);
                    }
                }
                // The event is chosen from the state before the toggle: removed if it was a
                // favourite, added otherwise.
                analytics.AnalyticsLogger.logEvent(isFavourite ? AnalyticsEvent.FAVOURITE_STICKER_REMOVED : AnalyticsEvent.FAVOURITE_STICKER_ADDED);
                // The static favouritesStale flag is set on every toggle, before any page reload.
                FavouriteStickersViewModel.favouritesStale = true;
                StickerPanelController stickerPanelController = stickerPreviewController.listener.panelController;
                sticker.ui.StickerPageController<?> page = stickerPanelController.pendingJob;
                // The pending page is reloaded only when its category id equals favourites.
                // pendingJob is read again, and null-checked, before load is called.
                if (page != null) {
                    stickers.config.TabModel category = page.getCategory();
                    if (category != null) {
                        String id = category.getId();
                        if (id != null && id.equals("favourites")) {
                            sticker.ui.StickerPageController<?> currentPage = stickerPanelController.pendingJob;
                            if (currentPage != null) {
                                currentPage.load();
                            }
                        }
                    }
                }
                // The selected state is set last, to the opposite of the state found before the
                // toggle.
                views.favouriteButton.setSelected(nowFavourite);
                return;
        }
    }
}
