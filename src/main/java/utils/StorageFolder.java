package utils;

import android.content.Context;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;

import status.StatusSource;

/**
 * A WhatsApp media folder on primary shared storage, such as "WhatsApp Stickers" or ".Statuses".
 *
 * <p>With {@code secondary} false the folder is the scoped-storage location
 * {@code Android/media/<package>/<app>/Media/<folder>}; with true it is the legacy location
 * {@code <app>/Media/<folder>} used by older WhatsApp versions. With {@code viaDocumentTree} true
 * the folder is checked through a document tree the user granted access to; otherwise through the
 * file system.
 */
public final class StorageFolder {
    /** Authority of the system provider for shared storage documents. */
    public static final String EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents";

    public final StatusSource source;
    public final boolean secondary;
    public final boolean viaDocumentTree;
    public final String folderName;

    public StorageFolder(StatusSource source, boolean secondary, boolean viaDocumentTree, String folderName) {
        this.source = source;
        this.secondary = secondary;
        this.viaDocumentTree = viaDocumentTree;
        this.folderName = folderName;
    }

    /** Path of the folder relative to the root of primary shared storage. */
    public String getRelativePath() {
        String mediaPath = source.displayName + "/Media/" + folderName;
        return secondary ? mediaPath : "Android/media/" + source.rootPath + "/" + mediaPath;
    }

    /** Document id of the folder in the external storage provider, e.g. "primary:WhatsApp/Media/x". */
    public String getDocumentId() {
        return "primary:" + getRelativePath();
    }

    public File getFile() {
        return new File(Environment.getExternalStorageDirectory(), getRelativePath());
    }

    /** Whether the folder is on disk, checked through the file system. */
    public boolean exists() {
        return getFile().exists();
    }

    /**
     * Whether the folder can be read: through a granted document tree when
     * {@code viaDocumentTree} is set, otherwise through the file system.
     */
    public boolean existsIn(Context context) {
        if (!viaDocumentTree) {
            return exists();
        }
        Uri treeUri = getTreeUri();
        boolean granted = false;
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (permission.isReadPermission() && treeUri.equals(permission.getUri())) {
                granted = true;
                break;
            }
        }
        if (!granted) {
            return false;
        }
        // The folder exists when the provider can describe its document.
        Uri documentUri = getDocumentUri();
        try (Cursor cursor = context.getContentResolver().query(documentUri,
                new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null)) {
            return cursor != null && cursor.getCount() > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Document URI of the folder itself, outside any tree. */
    public Uri getRootUri() {
        return DocumentsContract.buildDocumentUri(EXTERNAL_STORAGE_AUTHORITY, getDocumentId());
    }

    /** Tree URI rooted at the folder, the form the document picker grants. */
    public Uri getTreeUri() {
        return DocumentsContract.buildTreeDocumentUri(EXTERNAL_STORAGE_AUTHORITY, getDocumentId());
    }

    /** Document URI of the folder inside its own tree, usable for child queries. */
    public Uri getDocumentUri() {
        return DocumentsContract.buildDocumentUriUsingTree(getTreeUri(), getDocumentId());
    }

    /** The URI to open the document picker at: the folder's tree URI. */
    public Uri toUri() {
        return getTreeUri();
    }

    @Override
    public String toString() {
        return "StorageFolder(" + getRelativePath() + ", viaDocumentTree=" + viaDocumentTree + ")";
    }
}
