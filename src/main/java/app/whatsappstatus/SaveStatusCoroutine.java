/*
 * Copies one status file into the shared Downloads collection and returns TRUE on success, FALSE
 * otherwise. It checks that the source still exists, inserts a MediaStore row and streams the
 * source bytes into it. On every failed path it deletes that row, so no empty download is left
 * behind. Cancellation is rethrown; other exceptions are logged and turn into FALSE.
 */
package app.whatsappstatus;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import app.events.KeyboardService;
import app.module.AppModule;


import kotlin.coroutines.Continuation;

import documents.StorageAccessChecker;

import logging.ErrorLogger;

import kotlin.jvm.functions.Function2;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CancellationException;

import model.StatusEntry;

import kotlin.NoWhenBranchMatchedException;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.ixtebex.whatsapp_status.repository.WhatsAppStatusRepository$saveStatusToDownloads$2", f = "WhatsappStatusRepository.kt", l = {}, m = "invokeSuspend", v = 1)
public final class SaveStatusCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StatusEntry $item;
    public final WhatsAppStatusRepository this$0;

    public SaveStatusCoroutine(WhatsAppStatusRepository repository, StatusEntry statusEntry, Continuation<? super SaveStatusCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = repository;
        this.$item = statusEntry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((SaveStatusCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveStatusCoroutine(this.this$0, this.$item, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        WhatsAppStatusRepository repository = this.this$0;
        StatusEntry item = this.$item;
        ResultKt.throwOnFailure(result);
        try {
            // A source that no longer exists returns FALSE before any row is inserted.
            if (!StorageAccessChecker.fromUri(repository.service, item.getUri()).exists()) {
                return Boolean.FALSE;
            }
            ContentResolver contentResolver = (repository.service).getContentResolver();
            ContentValues values = new ContentValues();
            // The display name is the current time in milliseconds with no file extension; the
            // MIME type set next marks the content type.
            values.put("_display_name", String.valueOf(System.currentTimeMillis()));
            boolean isVideo = item.isVideo;
            String mimeType;
            if (isVideo) {
                mimeType = "video/mp4";
            } else {
                if (isVideo) {
                    throw new NoWhenBranchMatchedException();
                }
                mimeType = "image/jpeg";
            }
            values.put("mime_type", mimeType);
            // The relative_path column and MediaStore.Downloads exist only from Android 10 (API
            // 29).
            values.put("relative_path", Environment.DIRECTORY_DOWNLOADS);
            Uri uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return Boolean.FALSE;
            }
            InputStream input;
            try {
                // If opening the source throws, the inserted row is removed before the exception
                // reaches the outer catch, where it is logged.
                input = contentResolver.openInputStream(item.getUri());
            } catch (Exception e) {
                contentResolver.delete(uri, null, null);
                throw e;
            }
            if (input == null) {
                contentResolver.delete(uri, null, null);
                return Boolean.FALSE;
            }
            Boolean saved = Boolean.FALSE;
            try {
                OutputStream output = contentResolver.openOutputStream(uri);
                if (output != null) {
                    try {
                        // Copies with an 8192-byte buffer, and saved becomes TRUE only after the
                        // whole copy returns. If openOutputStream gives null, saved stays FALSE
                        // and the row is deleted below.
                        ByteStreamsKt.copyTo(input, output, 8192);
                        saved = Boolean.TRUE;
                    } catch (Throwable t) {
                        // Closes the stream, keeping the original failure.
                        CloseableKt.closeFinally(output, t);
                        throw t;
                    }
                    output.close();
                }
            } catch (Throwable t) {
                // This also runs for copy failures: output is already closed by then, so this
                // closes input, removes the partial row and rethrows to the logging catch.
                CloseableKt.closeFinally(input, t);
                contentResolver.delete(uri, null, null);
                throw t;
            }
            input.close();
            if (!saved) {
                contentResolver.delete(uri, null, null);
            }
            return saved;
        } catch (CancellationException e) {
            // Cancellation must propagate so that the coroutine stops instead of reporting FALSE.
            throw e;
        } catch (Exception e) {
            ((ErrorLogger) AppModule.getFirebaseCrashlytics()).logException(e);
        }
        // Reached only after an exception other than cancellation has been logged.
        return Boolean.FALSE;
    }
}
