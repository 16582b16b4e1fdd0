package documents;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;

/**
 * Checks a single document given by URI: a file URI is checked on the file system, a content URI
 * by asking its provider for the document.
 */
public final class StorageAccessChecker {
    public final Context context;
    public final Uri uri;

    private StorageAccessChecker(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public static StorageAccessChecker fromUri(Context context, Uri uri) {
        return new StorageAccessChecker(context, uri);
    }

    /** Whether the document can still be found; a provider that refuses the query counts as no. */
    public boolean exists() {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            String path = uri.getPath();
            return path != null && new File(path).exists();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null)) {
            return cursor != null && cursor.getCount() > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
