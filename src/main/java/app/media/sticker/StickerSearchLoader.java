package app.media.sticker;

import analytics.AnalyticsConfig;

import au.q_2;

import flow.util.j0_2;

import com.ixtebex.media.senders.MediaSender;
import com.ixtebex.media.senders.PairMapperLambda;

import java.util.Map;

import app.events.KeyboardService;

import listeners.InflateListenerAdapter;

import ou.p_2;

import pu.j;

import stickers.NetworkStickerSender;
import stickers.ui.StickerDownloader;

/**
 * Bound to a StickerSearchController through the receiver; called with a sticker and its adapter
 * position.
 */
public final class StickerSearchLoader extends j implements p_2 {
    @Override
    public final Object l(Object item, Object index) {
        StickerDownloader sticker = (StickerDownloader) item;
        int position = ((Number) index).intValue();
        StickerSearchController controller = (StickerSearchController) this.y;
        if (!controller.searchClosed) {
            // Set before the send starts, so a second tap during the send is refused.
            controller.searchClosed = true;
            AnalyticsConfig analyticsConfig = controller.stickerCallbacks.analyticsConfig;
            // The endpoint is null when no analytics config is present.
            String analyticsEndpoint = analyticsConfig != null ? analyticsConfig.getEndpoint() : null;
            Map map = j0_2.h(
                    new q_2<>("custom_sticker_from_preview", Boolean.FALSE),
                    new q_2<>("is_sticker_from_tabs", Boolean.FALSE),
                    new q_2<>("sticker_pos", Integer.valueOf(position)),
                    new q_2<>("analytics_endpoint", analyticsEndpoint));
            MediaSender mediaSender = controller.activeSender;
            // Any earlier send is cancelled first, so only one sender stays active.
            if (mediaSender != null) {
                mediaSender.cancel();
            }
            KeyboardService keyboardService = controller.host;
            PairMapperLambda pairMapper = new PairMapperLambda(0);
            MediaSender.Mode mode = MediaSender.Mode.INLINE;
            MediaSender.Config config =
                    new MediaSender.Config(
                            keyboardService,
                            mode,
                            null,
                            pairMapper,
                            new InflateListenerAdapter(3, controller),
                            new SearchResetHandler(controller),
                            map);
            MediaSender networkStickerSender =
                    new NetworkStickerSender(sticker, config, "networkstickers");
            networkStickerSender.start();
            // Kept so the next pick can cancel this send.
            controller.activeSender = networkStickerSender;
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    public StickerSearchLoader(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
