/*
 * Turns a downloaded WebP sticker file into media the current editor can take, then does the
 * bookkeeping after a send. prepareSticker reads the file's size and animation flag and takes one
 * of four paths: convert an animated sticker to GIF for a fixed set of apps, pass a 512x512 file
 * under 490 KB through untouched, compress an animated one into a cache directory that loses one
 * file whenever it holds ten or more, or re-encode a static one at 512. onSendComplete then
 * updates recent-sticker records and hands the result to the caller's completion callback.
 */
package media.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import app.common2.MainThreadUtils;
import app.common2.RuntimeFlags;
import app.events.KeyboardService;
import app.module.AppModule;

import apps.KnownApp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.WebpImage;
import com.bumptech.glide.integration.webp.decoder.WebpDecoder;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.ixtebex.media.recents.FrecencyCache;
import com.ixtebex.media.recents.StickerFileDeleteTask;
import com.ixtebex.media.recents.StickerFrecencyCache;
import com.ixtebex.media.senders.MediaSendUtils;
import com.ixtebex.media.senders.MediaSender;
import com.ixtebex.media.senders.SendMediaAsyncContinuation;
import com.ixtebex.media.senders.SenderRunnable;

import customstickers.CustomSticker;

import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.FilesKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import imaging.GifEncoder;
import imaging.WebpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import stickerdata.Sticker;

import progress.CompressionProgressListener;

import com.bumptech.glide.integration.webp.decoder.WebpFrameCacheStrategy;

import selection.TextSelectionState;

import stickers.favourites.FavouriteStickersViewModel;

/** The base class for sticker sending. */
public abstract class BaseStickerSender<T extends Sticker> extends MediaSender {
  /** The {@link Sticker} that we are trying to send. */
  public final T source;

  public BaseStickerSender(T sticker, MediaSender.Config arguments) {
    super(arguments);
    this.source = sticker;
  }

  @Override
  public String getCacheDirName() {
    return "temp_sticker";
  }

  @Override
  public final String getFileExtension() {
    return ".webp";
  }

  /**
   * Returns the prepared file with its sticker MIME type. Every throwable raised inside, including
   * a checked IOException from the GIF path, leaves through sneakyThrow unchanged rather than
   * being wrapped.
   */
  public final MediaSender.PreparedMedia prepareSticker(
      Context context,
      File sendFile,
      String cacheDirName,
      boolean animatedWebpToGif,
      SendMediaAsyncContinuation dispatchState)
      throws MediaSender.SendError.Cancelled, MediaSender.SendError.ProcessingFailed {
    try {
      WebpUtils.Info info;
      try {
        // A read error is logged, reported to Crashlytics and turned into ProcessingFailed; a null
        // result is rejected the same way but without a report.
        info = WebpUtils.readInfo(sendFile);
      } catch (IOException readError) {
        readError.printStackTrace();
        AppModule.getFirebaseCrashlytics().recordException(readError);
        throw new MediaSender.SendError.ProcessingFailed(readError);
      }
      if (info == null) {
        throw new MediaSender.SendError.ProcessingFailed(null);
      }
      long fileSize = info.fileSize;
      boolean animated = info.animated;
      KeyboardService textInput = service;
      // While the keyboard's own editor is active, its connection and editor info are used instead
      // of the host app's.
      InputConnection inputConnection =
          textInput.isInternalEditorActive()
              ? textInput.internalInputConnection
              : textInput.getCurrentInputConnection();
      EditorInfo editorInfo =
          textInput.isInternalEditorActive()
              ? textInput.internalEditorInfo
              : textInput.getCurrentInputEditorInfo();
      String packageName = editorInfo.packageName;
      // GIF is chosen only for animated stickers going to one of the listed apps whose editor
      // accepts image/gif; static stickers never take this path.
      boolean sendAsGif =
          packageName != null
              && MediaSendUtils.acceptsMimeType(editorInfo, "image/gif", inputConnection)
              && (KnownApp.TELEGRAM.hasPackageName(packageName)
                  || KnownApp.FACEBOOK.hasPackageName(packageName)
                  || KnownApp.FACEBOOK_MESSENGER.hasPackageName(packageName)
                  || KnownApp.MESSAGES.hasPackageName(packageName)
                  || KnownApp.LINKEDIN.hasPackageName(packageName)
                  || KnownApp.TWITTER.hasPackageName(packageName)
                  || KnownApp.SLACK.hasPackageName(packageName)
                  || KnownApp.MICROSOFT_TEAMS.hasPackageName(packageName))
              && animated;
      if (sendAsGif) {
        SenderRunnable gifRunnable = new SenderRunnable(this, -1);
        // Posts a SenderRunnable with -1 to the main thread before the slow conversion starts; the
        // compression path posts one with 0.
        MainThreadUtils.mainHandler.post(gifRunnable);

        String parent = sendFile.getParent();
        StringBuilder sb = new StringBuilder();
        sb.append(FilesKt.getNameWithoutExtension(sendFile));
        sb.append(".gif");
        String gifName = sb.toString();
        // The GIF sits beside the source with the same base name, e.g. sticker.webp becomes
        // sticker.gif in the same folder.
        File file = new File(parent, gifName);

        int flags = RuntimeFlags.value;
        byte[] webpBytes = WebpUtils.readBytes(sendFile);
        ByteBuffer buffer = ByteBuffer.wrap(webpBytes);
        Context appContext = AppModule.getAppContext();

        Glide glide = Glide.get(appContext);

        WebpImage image = WebpImage.create(webpBytes);
        // A negative loop count from the WebP is clamped to 0 before it is given to the encoder.
        int loopCount = Math.max(image.getLoopCount(), 0);
        int frameCount = image.getFrameCount();
        int width = image.getWidth();
        int height = image.getHeight();
        // The sample size is the largest power of two not above the image's ratio to a
        // 220-pixel-wide frame of the same aspect, and at least 1. For 1000x500: scaledHeight 110,
        // ratios 500/110=4 and 1000/220=4, so 4; for 512x512 both ratios are 2; any width under
        // 220 gives 0 and falls back to 1.
        int scaledHeight = (int) (220 * ((float) height / width));
        int height2 = height / scaledHeight;
        int width2 = width / 220;
        int min = Math.min(height2, width2);
        int highestOneBit = min == 0 ? 0 : Integer.highestOneBit(min);
        WebpDecoder decoder =
            new WebpDecoder(
                new GifBitmapProvider(glide.getBitmapPool(), glide.getArrayPool()),
                image,
                buffer,
                Math.max(1, highestOneBit),
                WebpFrameCacheStrategy.AUTO);
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
          GifEncoder encoder = new GifEncoder();
          encoder.colorDepth = 8;
          encoder.paletteBits = 8;
          encoder.packetBuffer = new byte[256];
          encoder.hashTable = new int[4097];
          encoder.codeTable = new int[4097];
          encoder.prefixTable = new int[4097];
          encoder.firstFrame = true;
          encoder.loopCount = loopCount;
          fileOutputStream.write("GIF89a".getBytes());
          encoder.width = -1;
          encoder.height = -1;
          encoder.sizeUnset = true;
          for (int frame = 0; frame < frameCount; frame++) {
            // The decoder must advance before each frame's delay and bitmap are read; a negative
            // delay aborts the whole conversion with an IOException.
            decoder.advance();
            int delay = decoder.getNextDelay();
            if (delay < 0) {
              throw new IOException("Invalid delay for frame " + frame);
            }
            Bitmap bitmap = decoder.getNextFrame();
            encoder.addFrame(fileOutputStream, bitmap, delay);
            // Each frame bitmap is recycled as soon as it is encoded, so its pixel memory is
            // released before the next frame is decoded.
            bitmap.recycle();
          }
          // GIF trailer
          fileOutputStream.write(59);
          fileOutputStream.close();
        } finally {
          // The decoder is cleared whether encoding finished or threw.
          decoder.clear();
        }
        // The WebP source is deleted and only the GIF is returned.
        sendFile.delete();
        MediaSendUtils.StickerMimeType stickerMimeType = MediaSendUtils.StickerMimeType.GIF;
        return new MediaSender.PreparedMedia(file, false, stickerMimeType, null);
      }
      // Pass-through needs exactly 512x512 and a size under 490 KB by integer division: 501,759
      // bytes gives 489 and passes, 501,760 gives 490 and does not.
      if (info.width > 0
          && info.height > 0
          && fileSize > 0
          && fileSize / 1024 < 490
          && info.width == 512
          && info.height == 512) {
        MediaSendUtils.StickerMimeType stickerMimeType;
        if (animated) {
          stickerMimeType = MediaSendUtils.StickerMimeType.ANIMATED_STICKER;
        } else {
          stickerMimeType = MediaSendUtils.StickerMimeType.STATIC_STICKER;
        }
        return new MediaSender.PreparedMedia(sendFile, false, stickerMimeType, null);
      }
      // Cancellation is checked only here, after the cheap paths and before the costly compression
      // or re-encode.
      if (!JobKt.isActive(dispatchState.getContext())) {
        throw new MediaSender.SendError.Cancelled(null);
      } else if (animated) {
        File cacheDir = context.getCacheDir();
        String compressedDirName = cacheDirName + "_compressed_webps";
        File compressedDir = new File(cacheDir, compressedDirName);
        if (!compressedDir.exists()) {
          compressedDir.mkdirs();
        }

        // The cache entry is named after the last segment of the decoded source path, so the same
        // sticker maps to the same file; it is reused only when animatedWebpToGif is true, and its
        // timestamp is refreshed so it counts as recently used.
        String name = new File(Uri.decode(source.getPath())).getName();
        File compressedFile = new File(compressedDir, name);
        if (compressedFile.exists() && animatedWebpToGif) {
          compressedFile.setLastModified(Calendar.getInstance().getTime().getTime());
          MediaSendUtils.StickerMimeType stickerMimeType =
              MediaSendUtils.StickerMimeType.ANIMATED_STICKER;
          return new MediaSender.PreparedMedia(compressedFile, true, stickerMimeType, null);
        }
        SenderRunnable compressRunnable = new SenderRunnable(this, 0);
        MainThreadUtils.mainHandler.post(compressRunnable);
        File cacheDir2 = context.getCacheDir();
        String compressedDirName2 = cacheDirName + "_compressed_webps";
        File[] listFiles = new File(cacheDir2, compressedDirName2).listFiles();
        // With ten or more cached files, the times are captured into a map first so the comparator
        // sees fixed values, the list is sorted newest first, and the single oldest file is
        // deleted.
        if (listFiles != null && listFiles.length >= 10) {
          HashMap hashMap = new HashMap();
          for (File cachedFile : listFiles) {
            hashMap.put(cachedFile, cachedFile.lastModified());
          }
          ModifiedTimeFunction modifiedTimeFunction = new ModifiedTimeFunction(hashMap);
          ArraysKt.sortWith(listFiles, new ModifiedTimeComparator(modifiedTimeFunction));
          listFiles[listFiles.length - 1].delete();
        }
        try {
          WebpUtils.CompressionResult compressed =
              WebpUtils.compressAnimated(sendFile, new CompressionProgressListener(this));
          // The size check runs before anything is written, so a result of 490 KB or more never
          // lands in the cache.
          checkStickerSize(compressed, sendFile);
          try (FileOutputStream out = new FileOutputStream(compressedFile)) {
            out.write(compressed.bytes);
          }
          MediaSendUtils.StickerMimeType stickerMimeType =
              MediaSendUtils.StickerMimeType.ANIMATED_STICKER;
          return new MediaSender.PreparedMedia(compressedFile, true, stickerMimeType, null);
        } catch (IOException compressError) {
          compressError.printStackTrace();
          throw new MediaSender.SendError.ProcessingFailed(compressError);
        }
      } else {
        try {
          byte[] webpBytes = WebpUtils.readBytes(sendFile);
          Bitmap bitmap = BitmapFactory.decodeByteArray(webpBytes, 0, webpBytes.length);
          // The static sticker is decoded, scaled with a target of 512, encoded at quality 100 and
          // written back over the source file.
          byte[] encoded = WebpUtils.encode(WebpUtils.scale(bitmap, 512), 100);
          try (FileOutputStream out = new FileOutputStream(sendFile)) {
            out.write(encoded);
          }
          MediaSendUtils.StickerMimeType stickerMimeType =
              MediaSendUtils.StickerMimeType.STATIC_STICKER;
          return new MediaSender.PreparedMedia(sendFile, true, stickerMimeType, null);
        } catch (IOException encodeError) {
          encodeError.printStackTrace();
          AppModule.getFirebaseCrashlytics().recordException(encodeError);
          throw new MediaSender.SendError.ProcessingFailed(encodeError);
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /** Rethrows any throwable, checked ones included, without declaring it. */
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    // Returning RuntimeException lets callers write throw sneakyThrow(t) so the compiler treats
    // the branch as ending; the method itself never returns.
    throw (E) thrown;
  }

  @Override
  public void onSendComplete(MediaSender.Completed dispatchArgs) {
    MediaSender.Config args = arguments;

    // A missing or non-Boolean is_sticker_from_tabs extra counts as true.
    Object obj = args.extras.get("is_sticker_from_tabs");
    Boolean bool =
        obj instanceof Boolean
            ? (Boolean) obj
            : null;

    boolean fromTabs = bool == null || bool.booleanValue();
    KeyboardService textInput = service;
    textInput.finishStickerSend(fromTabs);
    textInput.refreshSuggestions();
    textInput.refreshInputState();
    TextSelectionState.cachedTextBefore = null;
    TextSelectionState.cachedTextAfter = null;
    Sticker sticker = source;
    String recentKey = sticker.getRecentKey();
    // Stickers with a recent key are recorded with their extras in the shared sticker frecency
    // cache, except custom stickers, which are recorded by path below; either way the favourites
    // view model is marked stale.
    if (recentKey != null && !(sticker instanceof CustomSticker)) {
      FrecencyCache stickerInstance =
          FrecencyCache.getStickerInstance(textInput.getApplicationContext());

      Map<String, String> recentExtras = sticker.getRecentExtras();
      stickerInstance.recordUsage(System.currentTimeMillis(), recentKey, recentExtras);
      FavouriteStickersViewModel.recentsStale = true;
    }

    if (sticker instanceof CustomSticker) {
      StickerFrecencyCache frecency = FrecencyCache.getStickerInstance(textInput);
      String customKey = ((CustomSticker) sticker).getPath();
      long currentTimeMillis = System.currentTimeMillis();
      // The list returned by recordUsage is passed to a StickerFileDeleteTask launched on the IO
      // dispatcher, so the send completion does not wait for it.
      List list = frecency.textStickerCache.recordUsage(currentTimeMillis, customKey, null);
      CoroutineDispatcher dispatcher = Dispatchers.getDefault();
      BuildersKt.launch(
          CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
          EmptyCoroutineContext.INSTANCE,
          CoroutineStart.DEFAULT,
          new StickerFileDeleteTask(list, null));
      FavouriteStickersViewModel.recentsStale = true;
    }
    // The caller's completion callback runs last, after all recents bookkeeping.
    args.onComplete.invoke(dispatchArgs);
  }

  /** Reports and rejects a compressed sticker of 490 KB or more. */
  public static void checkStickerSize(WebpUtils.CompressionResult result, File file)
      throws MediaSender.SendError.ProcessingFailed {
    // Sizes are compared in whole KB by integer division, matching the pass-through limit in
    // prepareSticker.
    if ((result.bytes.length / 1024) < 490) {
      return;
    }

    Exception stickerSizeException = new Exception("StickerSendingFailed");

    // Before the exception is recorded, Crashlytics gets the input file size in KB and the output
    // size, frame count and input canvas size, all in the log sent with the recorded exception.
    AppModule.getFirebaseCrashlytics()
        .log(String.valueOf(file.length() / 1024));

    AppModule.getFirebaseCrashlytics()
        .crashlytics
        .log(
            "output "
                + (result.bytes.length / 1024)
                + " KB, frames "
                + result.frameCount
                + ", input canvas "
                + result.canvasWidth
                + "x"
                + result.canvasHeight);
    AppModule.getFirebaseCrashlytics().recordException(stickerSizeException);
    throw new MediaSender.SendError.ProcessingFailed(stickerSizeException);
  }
}
