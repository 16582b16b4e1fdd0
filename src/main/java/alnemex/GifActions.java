package alnemex;

import app.network.Request;

/**
 * Sends a GIF and starts GIF search requests.
 */
public interface GifActions {
    void sendGif(gif.model.ImageObject imageObject);

    Request fetchGifs(gif.model.GifRequest request, gifsearch.GifSearchCallback callback);
}
