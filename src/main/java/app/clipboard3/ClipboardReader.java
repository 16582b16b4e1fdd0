/*
 * Turns the current primary clip into a ClipItem. Non-blank text becomes a TEXT item, and a
 * content-scheme image URI becomes a GIF or IMAGE item; each carries the clip description's
 * timestamp when one is available. Only the first clip item is examined. Security and null-pointer
 * failures give null silently. Other exceptions are logged to Crashlytics unless the system
 * service has died or a RemoteException was thrown.
 */
package app.clipboard3;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.DeadSystemException;
import android.os.RemoteException;

import java.util.Objects;

import clipdata.ClipItem;
import clipdata.ClipType;

import app.module.AppModule;


import kotlin.text.StringsKt;

/** Reads clipboard data from {@link ClipboardManager} */
public final class ClipboardReader {

    /**
     * Returns null when there is no clip, when the text is blank and no acceptable URI is present,
     * or when reading throws. A null manager throws before the try block, so that exception
     * reaches the caller.
     */
    public static ClipItem readClip(ClipboardManager clipboardManager) {
        final ClipItem clip;
        clipboardManager = Objects.requireNonNull(clipboardManager);
        try {
            String textData;
            Uri uri;
            ClipData cd = clipboardManager.getPrimaryClip();
            textData =
                    cd != null
                            ? Objects.requireNonNull(cd.getItemAt(0)).getText() != null
                                    ? Objects.requireNonNull(cd.getItemAt(0).getText()).toString()
                                    : null
                            : null;
            uri = cd != null ? Objects.requireNonNull(cd.getItemAt(0)).getUri() : null;
            long timestamp;
            // ClipDescription.getTimestamp exists only from API 26; below that, or without a
            // description, -1 marks an unknown time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O /*26*/ && cd != null) {
                ClipDescription description = cd.getDescription();
                timestamp = description != null ? description.getTimestamp() : -1;
            } else {
                timestamp = -1;
            }
            // Text takes precedence: a clip offering both non-blank text and a URI yields a TEXT
            // item, while whitespace-only text falls through to the URI check.
            if (textData != null && !StringsKt.isBlank(textData)) {
                clip = new ClipItem(textData, timestamp, null, ClipType.TEXT, Boolean.TRUE, 4, null);
            } else if (uri != null
                    // WebP content is only accepted when it is also offered as a GIF
                    && ((cd.getDescription() != null && cd.getDescription().hasMimeType("image/gif"))
                            || !(cd.getDescription() != null
                                            && (cd.getDescription().hasMimeType("image/webp")
                                                    || cd.getDescription().hasMimeType("image/webp.wasticker")))
                                    && cd.getDescription() != null
                                    && cd.getDescription().hasMimeType("image/*"))
                    && StringsKt.equals(uri.getScheme(), ContentResolver.SCHEME_CONTENT, false)) {
                // The type is GIF whenever image/gif is offered, even alongside other types. For
                // example, image/png alone gives IMAGE, image/webp together with image/gif gives
                // GIF, and a file-scheme URI never reaches this point.
                clip =
                        new ClipItem(
                                Objects.requireNonNull(uri.toString()),
                                timestamp,
                                null,
                                (cd.getDescription() != null && cd.getDescription().hasMimeType("image/gif"))
                                        ? ClipType.GIF
                                        : ClipType.IMAGE,
                                Boolean.TRUE,
                                4,
                                null);
            } else {
                clip = null;
            }
            return clip;
        } catch (SecurityException | NullPointerException ignored) {
        } catch (Exception ex) {
            // DeadSystemException exists only from API 24, so it is tested only there, either
            // directly or as the cause; RemoteException is skipped on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            && (ex instanceof DeadSystemException
                                    || ex.getCause() instanceof DeadSystemException)
                    || ex instanceof RemoteException) {
                // The system service is gone or unreachable; this is not reported.
            } else {
                // Every other failure is reported, and the method still falls through to return
                // null.
                AppModule.getFirebaseCrashlytics().logException(ex);
            }
        }
        return null;
    }
}
