/*
 * Static helpers that hand an image or video to the focused editor. getContentMimeTypes reads
 * which MIME types the editor accepts, and acceptsMimeType and commitContent test a type against
 * that list. commitContent then calls InputConnection.commitContent or, below Android 7.1, sends
 * the same fields through a private command. shareContent takes the other route and starts an
 * ACTION_SEND activity, while downloadUriToFile and copyFile fetch a file through Glide and copy
 * it to a given path. The static useAndroidxPrefix flag links getContentMimeTypes to the key names
 * commitContent uses in its private command.
 */
package com.ixtebex.media.senders;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;


import app.module.AppModule;

import com.bumptech.glide.Glide;

public final class MediaSendUtils {
  /**
   * A shared empty result, so getContentMimeTypes never returns null.
   */
  public static final String[] EMPTY_MIME_TYPES = new String[0];
  /**
   * These are legacy support-library key names. Below Android 7.1 they name EditorInfo extras and
   * private-command bundle entries, and toAndroidxName can rewrite them.
   */
  private static final String CONTENT_MIME_TYPES =
      "android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES";
  private static final String COMMIT_CONTENT =
      "android.support.v13.view.inputmethod.InputConnectionCompat.COMMIT_CONTENT";
  private static final String COMMIT_CONTENT_CONTENT_URI =
      "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_URI";
  private static final String COMMIT_CONTENT_DESCRIPTION =
      "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_DESCRIPTION";
  private static final String COMMIT_CONTENT_LINK_URI =
      "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_LINK_URI";
  private static final String COMMIT_CONTENT_FLAGS =
      "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_FLAGS";
  private static final String COMMIT_CONTENT_OPTS =
      "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_OPTS";
  /**
   * Below Android 7.1, getContentMimeTypes sets this to record which key prefix the last editor
   * used. commitContent's private command depends on that call having run first, and all callers
   * share the value.
   */
  public static boolean useAndroidxPrefix = false;

  /**
   * Download a file from given uri and stores in given expectedFile.
   *
   * @param context a context, its application context is used.
   * @param uri the download uri.
   * @param expectedFile The expected path to store the downloaded file in.
   * @return true if the file was downloaded and copied, false otherwise.
   */
  public static boolean downloadUriToFile(Context context, Uri uri, File expectedFile) {
    try {
      // This blocks the calling thread for up to 10 seconds while Glide fetches the uri into its
      // own file, which is then copied to expectedFile.
      File file =
          Glide.with(context.getApplicationContext())
              .download(uri)
              .submit()
              .get(10L, TimeUnit.SECONDS);
      if (file != null) {
        return copyFile(file, expectedFile);
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    } catch (ExecutionException e) {
      e.printStackTrace();
    } catch (TimeoutException e) {
      e.printStackTrace();
    }
    // Reached on interrupt, download failure, timeout or a null file. These errors are only
    // printed.
    return false;
  }

  public static boolean copyFile(File src, File dst) {
    // basic file copy using streams
    try (InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(dst)) {

      // Copies in 1 KB chunks until read returns -1 at the end of the stream. FileOutputStream
      // truncates an existing dst first, and an IOException can leave a partly written dst behind.
      byte[] buf = new byte[1024];
      int len;
      while ((len = in.read(buf)) > 0) {
        out.write(buf, 0, len);
      }
    } catch (IOException e) {
      AppModule.getFirebaseCrashlytics().recordException(e);
      return false;
    }

    return true;
  }

  /**
   * When useAndroidxPrefix is set, this swaps the 20-character prefix "android.support.v13." for
   * "androidx.core.". For example,
   * android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_URI becomes
   * androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_URI.
   */
  public static String toAndroidxName(String legacyName) {
    if (useAndroidxPrefix) {
      return "androidx.core." + legacyName.substring("android.support.v13.".length());
    }
    return legacyName;
  }

  @NonNull
  public static String[] getContentMimeTypes(@NonNull EditorInfo editorInfo) {
    // From Android 7.1 the types are read through EditorInfoCompat and useAndroidxPrefix is left
    // as it is. A null result falls through to the empty array.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      String[] mimeTypes = EditorInfoCompat.getContentMimeTypes(editorInfo);
      if (mimeTypes != null) {
        return mimeTypes;
      }
    } else {
      if (editorInfo.extras != null) {
        String[] mimeTypes = null;
        try {
          // The legacy key is tried first, so an editor that sets both keys gets the legacy
          // prefix.
          mimeTypes = editorInfo.extras.getStringArray(CONTENT_MIME_TYPES);
        } catch (Exception ignore) {
          // Do nothing. There is no way to ensure the input field does not send random info.
        }
        if (mimeTypes != null) {
          useAndroidxPrefix = false;
          return mimeTypes;
        }

        try {
          mimeTypes = editorInfo.extras.getStringArray("androidx.core." + CONTENT_MIME_TYPES.substring("android.support.v13.".length()));
        } catch (Exception ignore) {
        }

        if (mimeTypes != null) {
          useAndroidxPrefix = true;
          return mimeTypes;
        }
      }
    }
    // Also reached when extras are null or neither key holds an array.
    return EMPTY_MIME_TYPES;
  }

  public static boolean acceptsMimeType(@Nullable EditorInfo editorInfo, String mimeType, @Nullable InputConnection host) {
    if (editorInfo == null || host == null) {
      return false;
    }

    final String[] mimeTypes = getContentMimeTypes(editorInfo);
    for (String mimeTypeSupported : mimeTypes) {
      if (ClipDescription.compareMimeTypes(mimeType, mimeTypeSupported)) {
        return true;
      }
    }
    return false;
  }

  @NonNull
  public static SendResult commitContent(
      Context context,
      @NonNull InputConnection ic,
      @NonNull EditorInfo editorInfo,
      @NonNull Uri uri,
      @Nullable String linkUri,
      @NonNull String shareMimeType) {
    ClipDescription description = new ClipDescription("Example IME", new String[]{shareMimeType});
    Uri linkUriObj = linkUri == null ? null : Uri.parse(linkUri);
    final InputContentInfoCompat contentInfoCompat = new InputContentInfoCompat(uri, description, linkUriObj);

    // Read access to the uri is granted to the editor's package before the MIME check below runs.
    context.grantUriPermission(
        editorInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

    ClipDescription inputDescription = contentInfoCompat.getDescription();
    boolean supported = false;
    final String[] mimeTypes = getContentMimeTypes(editorInfo);
    for (String mimeType : mimeTypes) {
      if (inputDescription.hasMimeType(mimeType)) {
        supported = true;
        break;
      }
    }
    if (!supported) {
      // The receiving app does not support this content.
      return SendResult.CANT_SEND_HERE;
    }

    // This stays false when the commit throws, and false leads to CANT_SEND_HERE.
    boolean committed = false;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      try {
        committed = ic.commitContent(
            (InputContentInfo) contentInfoCompat.unwrap(), 1, null);
      } catch (Exception ex) {
        // An exception whose message mentions Binder.java, or that has no message, is not reported
        // to Crashlytics.
        if (ex.getMessage() != null && !ex.getMessage().contains("Binder.java")) {
          AppModule.getFirebaseCrashlytics().recordException(ex);
        }
      }
    } else {
      // Older editors receive the content through a private command.
      Bundle resultData = new Bundle();
      // The key names follow the prefix chosen by the getContentMimeTypes call above. The flags
      // value matches the one passed to commitContent on newer Android.
      resultData.putParcelable(
          toAndroidxName(COMMIT_CONTENT_CONTENT_URI), contentInfoCompat.getContentUri());
      resultData.putParcelable(
          toAndroidxName(COMMIT_CONTENT_DESCRIPTION), contentInfoCompat.getDescription());
      resultData.putParcelable(
          toAndroidxName(COMMIT_CONTENT_LINK_URI), contentInfoCompat.getLinkUri());
      resultData.putInt(
          toAndroidxName(COMMIT_CONTENT_FLAGS), 1);
      resultData.putParcelable(toAndroidxName(COMMIT_CONTENT_OPTS), null);

      committed = ic.performPrivateCommand(toAndroidxName(COMMIT_CONTENT), resultData);
    }
    // This method returns only SENT_INLINE or CANT_SEND_HERE.
    return committed ? SendResult.SENT_INLINE : SendResult.CANT_SEND_HERE;
  }

  @NonNull
  public static SendResult shareContent(@NonNull Context context,
      @NonNull String mimeType, @Nullable String text,
      @NonNull EditorInfo editorInfo, @NonNull Uri uri,
      boolean restrict) {
    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    sharingIntent.setType(mimeType);
    sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
    // An activity can only be started from a context that is not an activity when it runs in a new
    // task, so this flag is needed.
    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (text != null) {
      sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
    }

    // Share only to the app of the current editor.
    if (restrict) {
      // If the editor's app has no matching activity, startActivity throws and the method returns
      // CANT_SEND_HERE.
      sharingIntent.setPackage(editorInfo.packageName);
    }

    try {
      context.startActivity(sharingIntent);
      // This means only that a share activity was started, not that anything was sent.
      return SendResult.SENT_SHARE;
    } catch (Exception ex) {
      return SendResult.CANT_SEND_HERE;
    }
  }

  /**
   * commitContent and shareContent produce the first three values; nothing in this class produces
   * CANT_SEND_ANIMATED_HERE.
   */
  public enum SendResult {
    SENT_INLINE,
    SENT_SHARE,
    CANT_SEND_HERE,
    CANT_SEND_ANIMATED_HERE
  }

  public enum StickerMimeType {
    ANIMATED_STICKER("image/jpeg"),
    STATIC_STICKER("image/jpeg"),
    VIDEO("video/mp4"),
    IMAGE("image/jpeg"),
    GIF("image/gif");

    /**
     * The MIME type attached to content of this kind. The animated, static and image kinds all use
     * image/jpeg.
     */
    final String shareMimeType;

    StickerMimeType(String shareMimeType) {
      this.shareMimeType = shareMimeType;
    }
  }

}
