/*
 * Sends a tapped GIF through a GifMediaSearchController held as the receiver. It takes an
 * ImageObject and an Integer position and returns a Boolean, the same shape GifItemClickListener
 * uses for onGifClick. The controller's sending flag and mediaSender field are shared state:
 * sending blocks a second send here and also blocks GifSearchRetry. This method sets sending but
 * never clears it.
 */
package app.gif.search;

import app.events.KeyboardService;

import app.ui.handlers.ControllerAction;

import callbacks.ControllerCallback;

import com.ixtebex.media.senders.MediaSender;
import com.ixtebex.media.senders.PairMapperLambda;

import gif.model.ImageObject;

import gifclient.GifClientHolder;


import gifsender.GifUrlSender;

import java.util.Map;

import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class GifSendAction extends FunctionReferenceImpl implements Function2 {
    public GifSendAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImageObject imageObject = (ImageObject) obj;
        int intValue = ((Number) obj2).intValue();
        GifMediaSearchController gifMediaSearchController = (GifMediaSearchController) this.receiver;
        KeyboardService keyboardService = gifMediaSearchController.keyboard;
        // This runs before the sending check, so sendGif is called on every tap, even on those
        // rejected just below.
        GifClientHolder.gifActions.getValue().sendGif(imageObject);
        String str = imageObject.url;
        // FALSE tells the caller not to show a progress view for this tap.
        if (gifMediaSearchController.sending) {
            return Boolean.FALSE;
        }
        gifMediaSearchController.sending = true;
        // Any earlier sender is canceled before the new one replaces it in mediaSender.
        MediaSender previousSender = gifMediaSearchController.mediaSender;
        if (previousSender != null) {
            previousSender.cancel();
        }
        // These are the analytics parameters for the send; for example, a tap with position 3
        // gives gif_category "search", gif_position 3 and is_gif_search true.
        MapBuilder paramMap = new MapBuilder<>();
        paramMap.put("gif_category", "search");
        paramMap.put("gif_position", intValue);
        paramMap.put("is_gif_search", Boolean.TRUE);
        Map analyticsParams = paramMap.build();
        ControllerCallback controllerCallback = new ControllerCallback(1, gifMediaSearchController);
        ControllerAction controllerAction = new ControllerAction(4, gifMediaSearchController);
        // The full-size url is sent, not lowResUrl.
        MediaSender newSender = new GifUrlSender(str, new MediaSender.Config(keyboardService, MediaSender.SendMode.INLINE_OR_SHARE_TO_ANY_APP, null, new PairMapperLambda(0), controllerAction, controllerCallback, analyticsParams));
        newSender.start();
        gifMediaSearchController.mediaSender = newSender;
        return Boolean.TRUE;
    }

}
