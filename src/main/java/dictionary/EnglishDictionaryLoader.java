/*
 * Keeps one English dictionary at a time and records its progress in state. get returns the loaded
 * dictionary while the chosen option is unchanged. Otherwise it sets state to Loading, copies that
 * option's asset into the no-backup files directory, then opens and checks the copy. It ends in
 * Loaded, or back in Unset on any failure.
 */
package dictionary;

import android.content.Context;

import app.dictionary.ThreadSafeDictionary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Loads the English dictionary of the chosen {@link EnglishDictOption} from the app's assets
 * (dictionaries/english_&lt;option&gt;.txt, copied to a file for the dictionary to read).
 */
public final class EnglishDictionaryLoader {
    /**
     * Volatile so other threads can read progress without the class lock that get holds for the
     * whole load.
     */
    public static volatile DictionaryLoadState state = DictionaryLoadState.Unset.INSTANCE;

    private EnglishDictionaryLoader() {
    }

    /** The loaded dictionary, loading it on the calling thread first; null when it can't be read. */
    public static synchronized ThreadSafeDictionary get(Context context) {
        EnglishDictOption option = EnglishDictOption.getCurrentEnglishDictionaryOption();
        DictionaryLoadState current = state;
        // Changing the option misses here and loads the other option's file under its own name.
        if (current instanceof DictionaryLoadState.Loaded && ((DictionaryLoadState.Loaded) current).option == option) {
            return ((DictionaryLoadState.Loaded) current).dictionary;
        }
        state = new DictionaryLoadState.Loading(option);
        String name = "english_" + option.name().toLowerCase(Locale.ROOT) + ".txt";
        File file = new File(context.getNoBackupFilesDir(), name);
        try (InputStream in = context.getAssets().open("dictionaries/" + name); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the copy.
            for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            state = DictionaryLoadState.Unset.INSTANCE;
            return null;
        }
        // Offset 0 and the file's full length make the dictionary read the whole copied file.
        ThreadSafeDictionary dictionary = new ThreadSafeDictionary(file.getPath(), 0, file.length(), Locale.ENGLISH,
                "main", null, null, false);
        if (!dictionary.dictionary.isValidDictionary()) {
            state = DictionaryLoadState.Unset.INSTANCE;
            return null;
        }
        state = new DictionaryLoadState.Loaded(dictionary, option);
        return dictionary;
    }
}
