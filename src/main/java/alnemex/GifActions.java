package alnemex;

import app.network.Request;

/**
 * Sends a GIF and builds share requests from GIF parameters.
 */
public interface GifActions {
    void sendGif(gif.model.ImageObject imageObject);

    Request buildShareRequest(gif.model.GifParams params, tf.ResultListener listener);
}
