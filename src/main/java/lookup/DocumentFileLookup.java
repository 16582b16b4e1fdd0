package lookup;

import android.content.Context;
import android.net.Uri;

import status.StatusSource;
import utils.StorageFolder;

/**
 * Finds the WhatsApp status folder of a WhatsApp variant that the user has granted access to
 * through the document picker. The current location (under Android/media) is tried before the
 * legacy one.
 */
public final class DocumentFileLookup {
    /** Name of WhatsApp's status folder inside its Media folder. */
    public static final String STATUS_FOLDER = ".Statuses";

    private DocumentFileLookup() {
    }

    /** The granted status folder of source, or null when none is readable. */
    public static StorageFolder find(Context context, StatusSource source) {
        StorageFolder current = new StorageFolder(source, false, true, STATUS_FOLDER);
        if (current.existsIn(context)) {
            return current;
        }
        StorageFolder legacy = new StorageFolder(source, true, true, STATUS_FOLDER);
        if (legacy.existsIn(context)) {
            return legacy;
        }
        return null;
    }

    /** Tree URI of the granted status folder of source, or null when none is readable. */
    public static Uri getStatusFolderUri(Context context, StatusSource source) {
        StorageFolder folder = find(context, source);
        return folder != null ? folder.getTreeUri() : null;
    }
}
