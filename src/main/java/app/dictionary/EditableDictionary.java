package app.dictionary;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dictionary.DictionaryUtils;

import timber.log.Timber;

/**
 * A dictionary the keyboard writes to, kept in one file under the app's files directory (see
 * {@link DictionaryUtils#getDictionaryFile}). Loading and saving run one at a time, in order, on
 * the dictionary's own background thread.
 *
 * <p>File format: header lines "#key=value" (the {@link #getAttributes() attributes}), then one
 * "word\tcount" line per word.
 */
public class EditableDictionary {
    public final Context mContext;
    public final String mDictName;
    public final Locale mLocale;
    public final File mDictFile;

    /** Words and how often each was added. */
    protected final ConcurrentHashMap<String, Integer> words = new ConcurrentHashMap<>();

    private final ExecutorService executor;
    private volatile boolean loaded;
    private volatile boolean dirty;

    public EditableDictionary(Context context, String name, Locale locale) {
        this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.mDictName = name;
        this.mLocale = locale;
        this.mDictFile = DictionaryUtils.getDictionaryFile(this.mContext, name);
        this.executor = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, "Dictionary-" + name));
    }

    /** Queues a task on this dictionary's thread, after every task queued before it. */
    public void runTask(Runnable task) {
        if (executor.isShutdown()) {
            Timber.w("Dictionary %s is closed; task dropped", mDictName);
            return;
        }
        executor.execute(task);
    }

    /** Loads the stored words, unless they are loaded already. */
    public void reloadIfNeeded() {
        if (loaded) {
            return;
        }
        runTask(this::loadFromFile);
    }

    public boolean isValidWord(String word) {
        return word != null && words.containsKey(word);
    }

    /** Adds one use of word; it is saved with the next flush. */
    public void addWord(String word) {
        if (word == null || word.isEmpty()) {
            return;
        }
        words.merge(word, 1, Integer::sum);
        dirty = true;
    }

    /** Header attributes stored with the dictionary. Subclasses add their own to this map. */
    public HashMap<String, String> getAttributes() {
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("dictionary", mDictName);
        attributes.put("locale", mLocale != null ? mLocale.toString() : "");
        attributes.put("version", "1");
        attributes.put("date", String.valueOf(System.currentTimeMillis() / 1000));
        return attributes;
    }

    /** Writes the words to the dictionary file if any changed since the last write. */
    public void flush() {
        if (!dirty) {
            return;
        }
        dirty = false;
        File tmp = new File(mDictFile.getPath() + ".tmp");
        try (BufferedWriter writer = new BufferedWriter(
                new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8))) {
            for (Map.Entry<String, String> attribute : getAttributes().entrySet()) {
                writer.write("#" + attribute.getKey() + "=" + attribute.getValue());
                writer.newLine();
            }
            for (Map.Entry<String, Integer> entry : words.entrySet()) {
                writer.write(entry.getKey() + "\t" + entry.getValue());
                writer.newLine();
            }
        } catch (IOException e) {
            Timber.e(e, "Could not write dictionary %s", mDictName);
            dirty = true;
            return;
        }
        if (!tmp.renameTo(mDictFile)) {
            Timber.e("Could not replace dictionary file %s", mDictFile);
            dirty = true;
        }
    }

    /** Stops the dictionary's thread after the tasks already queued, and drops the words. */
    public void close() {
        runTask(() -> {
            words.clear();
            loaded = false;
        });
        executor.shutdown();
    }

    private void loadFromFile() {
        if (loaded) {
            return;
        }
        if (mDictFile.isFile()) {
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(mDictFile), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    int tab = line.lastIndexOf('\t');
                    if (tab <= 0) {
                        continue;
                    }
                    try {
                        words.merge(line.substring(0, tab), Integer.parseInt(line.substring(tab + 1)), Integer::sum);
                    } catch (NumberFormatException e) {
                        Timber.w("Bad count in dictionary %s: %s", mDictName, line);
                    }
                }
            } catch (IOException e) {
                Timber.e(e, "Could not read dictionary %s", mDictName);
            }
        }
        loaded = true;
    }
}
