/*
 * Bound function reference on a StickerSearchController that starts sending the tapped sticker.
 * The controller's searchClosed flag allows one send at a time: the first call sets it and starts
 * a StickerDownloadSender, and later calls return FALSE until the sender's failure callback clears
 * the flag. The started sender is stored on the controller so that a later send can cancel it.
 */
package app.media.sticker;

import stickers.config.DownloadConfig;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import com.ixtebex.media.senders.MediaSender;
import com.ixtebex.media.senders.PairMapperLambda;

import java.util.Map;

import app.events.KeyboardService;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;

import media.stickers.StickerDownloadSender;
import stickers.ui.StickerDownloader;

public final class StickerSearchLoader extends FunctionReferenceImpl implements Function2 {
    @Override
    public final Object invoke(Object item, Object index) {
        StickerDownloader sticker = (StickerDownloader) item;
        int position = ((Number) index).intValue();
        StickerSearchController controller = (StickerSearchController) this.receiver;
        // While a send is pending this returns FALSE with no side effects, and RetryClickListener
        // then hides the shimmer card.
        if (!controller.searchClosed) {
            controller.searchClosed = true;
            DownloadConfig analyticsConfig = controller.stickerCallbacks.currentPreview;
            // Without a current preview the endpoint is null, and the map still carries the key.
            String analyticsEndpoint = analyticsConfig != null ? analyticsConfig.analyticsId() : null;
            // Analytics attached to the send. Both source flags are false here, and sticker_pos is
            // the adapter position, for example 4 for the fifth result.
            Map map = MapsKt.mapOf(
                    new Pair<>("custom_sticker_from_preview", Boolean.FALSE),
                    new Pair<>("is_sticker_from_tabs", Boolean.FALSE),
                    new Pair<>("sticker_pos", Integer.valueOf(position)),
                    new Pair<>("analytics_endpoint", analyticsEndpoint));
            MediaSender mediaSender = controller.mediaSender;
            // Any sender stored by an earlier call is cancelled before it is replaced.
            if (mediaSender != null) {
                mediaSender.cancel();
            }
            KeyboardService keyboardService = controller.host;
            PairMapperLambda pairMapper = new PairMapperLambda(0);
            MediaSender.SendMode mode = MediaSender.SendMode.INLINE;
            MediaSender.Config config =
                    new MediaSender.Config(
                            keyboardService,
                            mode,
                            null,
                            pairMapper,
                            // A failed send opens the search for another pick.
                            (Function1<Object, Unit>) error -> {
                                controller.searchClosed = false;
                                return Unit.INSTANCE;
                            },
                            new SearchResetHandler(controller),
                            map);
            // The sender is tagged networkstickers and is started before it is stored, so
            // controller.mediaSender refers to the latest send started here.
            MediaSender networkStickerSender =
                    new StickerDownloadSender<>(sticker, config, "networkstickers");
            networkStickerSender.start();
            controller.mediaSender = networkStickerSender;
            // TRUE tells RetryClickListener to show the row's shimmer card.
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    public StickerSearchLoader(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
