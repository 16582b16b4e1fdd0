/*
 * The GIF's bytes land in sendFile under the "temp_gifs" cache directory with a ".gif" name. An
 * http or https url is downloaded through MediaSendUtils, and any other uri is copied with
 * copyLocalUri. When the copy reports failure or leaves no file, the send fails with
 * DownloadFailed. Only remote urls are attached as the link.
 */
package gifsender;

import android.net.Uri;


import com.ixtebex.media.senders.MediaSendUtils;
import com.ixtebex.media.senders.MediaSender;
import com.ixtebex.media.senders.SendMediaAsyncContinuation;

import java.io.File;

/** Sends the GIF at url (http(s) or a local uri); the url goes along as the content's link. */
public class GifUrlSender extends MediaSender {
    public final String url;

    public GifUrlSender(String url, MediaSender.Config config) {
        super(config);
        this.url = url;
    }

    @Override
    public String getCacheDirName() {
        return "temp_gifs";
    }

    @Override
    public String getFileExtension() {
        return ".gif";
    }

    @Override
    public Object prepareFile(File sendFile, SendMediaAsyncContinuation dispatchState)
            throws MediaSender.SendError {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // A bare path has a null scheme, so it is taken as local and copied.
        boolean remote = "http".equals(scheme) || "https".equals(scheme);
        boolean copied = remote
                ? MediaSendUtils.downloadUriToFile(service, uri, sendFile)
                : copyLocalUri(uri, sendFile);
        if (!copied || !sendFile.exists()) {
            throw new MediaSender.SendError.DownloadFailed(null);
        }
        // A local uri would mean nothing to the recipient, so the link is left null.
        return new MediaSender.PreparedMedia(
                sendFile, false, MediaSendUtils.StickerMimeType.GIF, remote ? url : null);
    }
}
