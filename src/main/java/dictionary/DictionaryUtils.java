package dictionary;

import android.content.Context;

import java.io.File;

/**
 * Where the keyboard's editable dictionaries are kept.
 */
public final class DictionaryUtils {

    /** File name extension of a stored editable dictionary. */
    public static final String DICT_FILE_EXTENSION = ".dict";

    private DictionaryUtils() {
    }

    /** The file the dictionary called name is stored in, under the app's files directory. */
    public static File getDictionaryFile(Context context, String name) {
        return new File(context.getFilesDir(), name + DICT_FILE_EXTENSION);
    }
}
