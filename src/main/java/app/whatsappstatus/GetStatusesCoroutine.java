/*
 * Collects status media entries, either through a document tree granted by the storage access
 * framework or straight from the file system, and returns them newest first. The suspend lambda
 * captures the repository and a source; invoke makes a fresh copy through create and runs
 * invokeSuspend, which has no suspension points. Only names ending in .mp4 (video) or .jpg (image)
 * are kept. Each one becomes a StatusEntry holding its modification time, its location string and
 * a video flag. The document-tree path uses the given source; the file-system path ignores it.
 */
package app.whatsappstatus;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import app.common2.ActivityUtils;
import utils.StorageFolder;
import app.events.KeyboardService;

import kotlin.collections.EmptyList;


import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


import lookup.DocumentFileLookup;

import model.StatusEntry;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import status.StatusSource;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

@DebugMetadata(c = "com.ixtebex.whatsapp_status.repository.WhatsAppStatusRepository$getStatuses$2", f = "WhatsappStatusRepository.kt", l = {}, m = "invokeSuspend", v = 1)
public final class GetStatusesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WhatsAppStatusRepository this$0;
    public final StatusSource $source;

    public GetStatusesCoroutine(WhatsAppStatusRepository repository, StatusSource statusSource, Continuation<? super GetStatusesCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = repository;
        this.$source = statusSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Each call runs on a new instance, so the captured repository and source are reused but
        // no per-run state carries over.
        return ((GetStatusesCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GetStatusesCoroutine(this.this$0, this.$source, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the lambda was resumed with a failure result.
        ResultKt.throwOnFailure(result);
        boolean hasScopedStorage = ActivityUtils.usesDocumentTree();
        Cursor cursor = null;
        File statusDir = null;
        WhatsAppStatusRepository repository = this.this$0;
        if (hasScopedStorage) {
            // Scoped storage: list the status folder through the granted document tree.
            StatusSource source = this.$source;
            Context context = repository.service;
            ContentResolver contentResolver = context.getContentResolver();
            StorageFolder folder = DocumentFileLookup.find(context, source);
            if (folder == null) {
                // When no matching granted folder is found, the shared empty list is returned
                // rather than a new ArrayList.
                return EmptyList.INSTANCE;
            }
            Uri treeUri = folder.getTreeUri();
            Uri documentUri = folder.getDocumentUri();
            ArrayList<StatusEntry> statuses = new ArrayList<>();
            // Lists the children of the status folder's document inside the granted tree. The
            // query asks only for document ID and modification time, which are read back as
            // columns 0 and 1.
            Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getDocumentId(documentUri));
            try {
                try {
                    cursor = contentResolver.query(childrenUri, new String[]{"document_id", "last_modified"}, null, null, null,
                            null);
                    if (cursor == null) {
                        // A null cursor returns the empty, unsorted list with nothing to close.
                        return statuses;
                    }
                    while (cursor.moveToNext()) {
                        String documentId = cursor.getString(0);
                        long lastModified = cursor.getLong(1);
                        String uriString = DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId).toString();
                        boolean isVideo;
                        // Passing false makes the match case-sensitive, so names ending in .MP4 or
                        // .jpeg are skipped.
                        if (StringsKt.endsWith(uriString, ".mp4", false)) {
                            isVideo = true;
                        } else {
                            if (!StringsKt.endsWith(uriString, ".jpg", false)) {
                                continue;
                            }
                            isVideo = false;
                        }
                        statuses.add(new StatusEntry(lastModified, uriString, isVideo));
                    }
                } catch (Exception e) {
                    // Any failure while reading rows is wrapped in a RuntimeException; the outer
                    // catch closes the cursor and rethrows it.
                    throw new RuntimeException("Error while querying WhatsApp statuses", e);
                }
            } catch (Throwable e) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable ignored) {
                    }
                }
                throw e;
            }
            try {
                // The cursor is closed here only on the success path; close errors are ignored so
                // they cannot discard the collected list.
                cursor.close();
            } catch (Throwable ignored) {
            }
            return CollectionsKt.sortedWith(statuses, new NewestFirstSorter<>());
        }
        // Legacy storage: read the status folder directly from the file system.
        ArrayList<StatusEntry> statuses = new ArrayList<>();
        // WhatsApp is checked before WhatsApp Business. The first candidate whose folder exists is used.
        for (StatusSource candidate : (List<StatusSource>) CollectionsKt.listOf(new StatusSource[]{StatusSource.Whatsapp.INSTANCE, StatusSource.WhatsappBusiness.INSTANCE})) {
            // Each candidate's .Statuses folder is checked in list order, and the loop stops at
            // the first that exists, so the second source is read only when the first has no such
            // folder.
            StorageFolder folder = new StorageFolder(candidate, false, false, ".Statuses");
            if (folder.exists()) {
                statusDir = folder.getFile();
                break;
            }
        }
        if (statusDir != null) {
            File[] files = statusDir.listFiles();
            // listFiles returns null when the path is not a readable directory; then, as when no
            // folder was found, the empty list is returned unsorted.
            if (files != null) {
                for (File file : files) {
                    String name = file.getName();
                    boolean isVideo;
                    if (StringsKt.endsWith(name, ".mp4", false)) {
                        isVideo = true;
                    } else {
                        if (!StringsKt.endsWith(name, ".jpg", false)) {
                            continue;
                        }
                        isVideo = false;
                    }
                    String absolutePath = file.getAbsolutePath();
                    long lastModified = file.lastModified();
                    // Entries here hold an absolute file path, while the document-tree path stores
                    // a content URI string.
                    statuses.add(new StatusEntry(lastModified, absolutePath, isVideo));
                }
                return CollectionsKt.sortedWith(statuses, new NewestFirstComparator<>());
            }
        }
        return statuses;
    }
}
