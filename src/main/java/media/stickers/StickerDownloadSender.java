/*
 * Downloads a sticker from its download URI into the send file, prepares it through the base class
 * using a per-instance cache directory name, and maps send errors to a toast.
 */
package media.stickers;

import android.net.Uri;

import com.ixtebex.media.senders.MediaSendUtils;
import app.toast.KeyboardToast;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.media.senders.MediaSender;
import com.ixtebex.media.senders.SendMediaAsyncContinuation;

import java.io.File;

import stickerdata.Sticker;

/** The base class for sticker sending for all stickers that have a download url. */
public class StickerDownloadSender<T extends Sticker> extends BaseStickerSender<T> {
  public final String cacheDirName;

  public StickerDownloadSender(T sticker, MediaSender.Config arguments, String cacheDirName) {
    super(sticker, arguments);
    this.cacheDirName = cacheDirName;
  }

  @Override
  public final String getCacheDirName() {
    return cacheDirName;
  }

  @Override
  public Object prepareFile(File sendFile, SendMediaAsyncContinuation dispatchState)
      throws MediaSender.SendError.Cancelled,
          MediaSender.SendError.ProcessingFailed,
          MediaSender.SendError.DownloadFailed {
    Uri uriToDownload = source.getDownloadUri();
    // A failed download or a file missing afterwards raises DownloadFailed before any processing.
    if (!MediaSendUtils.downloadUriToFile(service, uriToDownload, sendFile)
        || !sendFile.exists()) {
      throw new MediaSender.SendError.DownloadFailed(null);
    }
    MediaSender.PreparedMedia result =
        prepareSticker(service, sendFile, cacheDirName, false, dispatchState);
    return result;
  }

  @Override
  public final void onSendError(MediaSender.SendError e) {
    // The caller's onError runs before the toast; errors other than DownloadFailed,
    // ProcessingFailed or WithMessage show no toast, and both failure kinds share one message.
    arguments.onError.invoke(e);
    int errorMessageId;
    if (e instanceof MediaSender.SendError.DownloadFailed) {
      errorMessageId = R.string.sticker_download_failed;
    } else if (e instanceof MediaSender.SendError.ProcessingFailed) {
      errorMessageId = R.string.sticker_download_failed;
    } else {
      if (!(e instanceof MediaSender.SendError.WithMessage)) {
        return;
      }
      errorMessageId = ((MediaSender.SendError.WithMessage) e).messageRes;
    }
    KeyboardToast.showResource(errorMessageId);
  }
}
