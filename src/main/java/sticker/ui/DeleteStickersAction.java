/*
 * Deletes the given stickers when run as a callback, raising FavouriteStickersViewModel's shared
 * stale flags so the recents and favourites lists reload, and queuing each affected sticker's
 * source tag on the panel controller.
 */
package sticker.ui;

import java.util.List;

import com.ixtebex.media.recents.FrecencyCache;
import com.ixtebex.stickers.common.StickerPanelController;
import app.events.KeyboardService;
import kotlin.jvm.functions.Function0;
import app.toast.KeyboardToast;
import stickers.favourites.FavouriteStickersViewModel;
import stickers.favourites.StickerRepository;
import app.stickers.received.WhatsAppStickerUtils;
import app.dialog.DialogType;
import customstickers.CustomSticker;
import app.common2.Callback;
import stickerdata.Sticker;

/**
 * Runs once over the given stickers, clearing each from recents and favourites as its state
 * requires. The callback, toast and closing of the preview dialog follow once after the loop, even for an empty
 * list.
 */
public final class DeleteStickersAction implements Callback {

	public final StickerPanelController usage;
	public final KeyboardService host;
	public final CharSequence doneMessage;
	public final Function0 onComplete;
	public final List stickers;

	public DeleteStickersAction(List stickers, Function0 onComplete, CharSequence doneMessage, KeyboardService host, StickerPanelController usage) {
		this.stickers = stickers;
		this.onComplete = onComplete;
		this.doneMessage = doneMessage;
		this.host = host;
		this.usage = usage;
	}

	@Override
	public final void run() {
		for (Object item : this.stickers) {
			Sticker sticker = (Sticker) item;
			// True only for a sticker that is neither recent nor favourite, which then leaves the
			// panel and goes through both store checks below; a recent, non-favourite sticker gets
			// only the recents branch.
			boolean removeFromCache = !sticker.isRecent() && !sticker.isFavourite();
			if (removeFromCache) {
				sticker.removeFromPanel();
			}

			String storageName;
			// The key is assigned inside the condition, so a null key skips the cache removal and
			// leaves the recents flag unset.
			if ((removeFromCache || sticker.isRecent()) && (storageName = sticker.getKey()) != null) {
				FrecencyCache.getStickerInstance(host).remove(storageName);
				FavouriteStickersViewModel.recentsStale = true;
			}

			if (removeFromCache || sticker.isFavourite()) {
				StickerRepository store = StickerRepository.Companion.getInstance();
				String key = sticker.getKey();
				if (key != null) {
					// Favourites are keyed by the normalised path, and the store is saved after
					// each sticker; a null key still marks favourites stale.
					store.favourites.remove(WhatsAppStickerUtils.normalizeWhatsAppPath(key));
					store.saveFavourites();
				}
				FavouriteStickersViewModel.favouritesStale = true;
			}

			// Record which kind of sticker source was affected
			storageName = null;
			if (!(sticker instanceof CustomSticker)) {
				String source = sticker.getSource();
				// Custom-sticker paths are tagged custom, otherwise a source containing whatsapp
				// is tagged whatsapp; matching is case-sensitive and other sources add no tag.
				if (!kotlin.text.StringsKt.contains(source, "files/custom_stickers", false)) {
					source = sticker.getSource();
					if (kotlin.text.StringsKt.contains(source, "whatsapp", false)) {
						storageName = "whatsapp";
					}
				} else {
					storageName = "custom";
				}
			} else {
				storageName = "custom";
			}

			if (storageName != null) {
				this.usage.pendingStickers.add(storageName);
			}
		}

		this.onComplete.invoke();
		// doneMessage must be non-null because toString is called on it, after the completion
		// callback has run.
		KeyboardToast.showText(this.doneMessage.toString());
		// The preview of the removed stickers is closed.
		this.host.dialogManager.dismiss(DialogType.StickerPreviewDialog);
	}
}
