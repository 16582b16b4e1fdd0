/*
 * The image ends up in sendFile, named ".jpg" in the "temp_images" cache directory. An http or
 * https uri is downloaded through MediaSendUtils, and any other, including a schemeless path, is
 * copied with copyLocalUri. When the copy reports failure or the file is missing, the send stops
 * with DownloadFailed. Unlike the GIF sender, no link travels with the content.
 */
package image;

import android.net.Uri;


import com.ixtebex.media.senders.MediaSendUtils;
import com.ixtebex.media.senders.MediaSender;
import com.ixtebex.media.senders.SendMediaAsyncContinuation;

import java.io.File;

/** Sends the image at uri (a local file/content uri, or http(s)) as a JPEG. */
public class ImageSender extends MediaSender {
    public final String uri;

    public ImageSender(String uri, MediaSender.Config config) {
        super(config);
        this.uri = uri;
    }

    @Override
    public String getCacheDirName() {
        return "temp_images";
    }

    @Override
    public String getFileExtension() {
        return ".jpg";
    }

    @Override
    public Object prepareFile(File sendFile, SendMediaAsyncContinuation dispatchState)
            throws MediaSender.SendError {
        Uri source = Uri.parse(uri);
        String scheme = source.getScheme();
        boolean copied = "http".equals(scheme) || "https".equals(scheme)
                ? MediaSendUtils.downloadUriToFile(service, source, sendFile)
                : copyLocalUri(source, sendFile);
        // The file check also covers a copy that claims success but writes nothing.
        if (!copied || !sendFile.exists()) {
            throw new MediaSender.SendError.DownloadFailed(null);
        }
        return new MediaSender.PreparedMedia(
                sendFile, false, MediaSendUtils.StickerMimeType.IMAGE, null);
    }
}
