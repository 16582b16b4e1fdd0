/*
 * Wraps a native binary dictionary so lookups from many threads can run at the same time while
 * close gets exclusive access. The constructor builds the dictionary and, if a tracker is created,
 * times that build with it. It then loads a trigram language model, but only when a model file
 * name and an asset manager are given and the dictionary is valid. Each lookup tries the read lock
 * without blocking and returns a miss value (-1, null or false) when it is unavailable, so a
 * lookup that overlaps close gets a miss instead of waiting.
 */
package app.dictionary;

import android.content.res.AssetManager;

import com.android.inputmethod.latin.BinaryDictionary;
import com.ixtebex.keyboard.input.inputconnection.NgramContext;
import com.ixtebex.suggestions.englishsuggestions.dict.Dictionary;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.Locale;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import keyboard.text.InputSnapshot;

import profiling.TrackerFactory;

import tracing.Tracker;
import tracing.TrackerImpl;

import words.WordProperty;

public final class ThreadSafeDictionary extends Dictionary {
    /**
     * All lookups take this lock as readers and close takes it as the writer; it is public, so
     * code outside the class can hold it too.
     */
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final BinaryDictionary dictionary;

    public ThreadSafeDictionary(
            String filename,
            long offset,
            long length,
            Locale locale,
            String dictType,
            String lmFileName,
            AssetManager assets,
            boolean enableDebugTrace) {
        super(dictType, locale);

        Tracker tracker = TrackerFactory.create(this, true, enableDebugTrace);
        // A null tracker means the build is not timed; start and stop bracket only the
        // BinaryDictionary construction.
        if (tracker != null) {
            ((TrackerImpl) tracker).start();
        }
        dictionary =
                new BinaryDictionary(filename, offset, length, locale, dictType, false);
        if (tracker != null) {
            ((TrackerImpl) tracker).stop();
        }

        // The model load is skipped if either argument is null or the dictionary reported itself
        // invalid; when it runs, it is timed under a performance trace named english_lm_load.
        if (lmFileName != null && assets != null && dictionary.isValidDictionary()) {
            Trace trace = FirebasePerformance.getInstance().newTrace("english_lm_load");
            trace.start();
            dictionary.loadTrigramLanguageModel(lmFileName, assets);
            trace.stop();
        }
    }

    @Override
    public void close() {
        // Waits until every reader holding the read lock has released it, and while it is held
        // each lookup's tryLock fails.
        lock.writeLock().lock();
        try {
            dictionary.close();
        } finally {
            lock.writeLock().unlock();
        }
    }

    // Readers never wait: while the lock is taken for writing they report a miss.
    @Override
    public int getFrequency(String word) {
        if (lock.readLock().tryLock()) {
            try {
                return dictionary.getFrequency(word);
            } finally {
                lock.readLock().unlock();
            }
        }

        return -1;
    }

    @Override
    public int getMaxFrequencyOfExactMatches(String word) {
        if (lock.readLock().tryLock()) {
            try {
                return dictionary.getMaxFrequencyOfExactMatches(word);
            } finally {
                lock.readLock().unlock();
            }
        }

        return -1;
    }

    @Override
    public Dictionary.SuggestionResults getSuggestions(InputSnapshot suggestInput) {
        if (lock.readLock().tryLock()) {
            try {
                return dictionary.getSuggestions(suggestInput);
            } finally {
                lock.readLock().unlock();
            }
        }

        // A null result here only means the lock was unavailable, so callers of both
        // getSuggestions overloads must handle null.
        return null;
    }

    @Override
    public Dictionary.SuggestionResults getSuggestions(String typedWord, NgramContext ngramContext) {
        if (lock.readLock().tryLock()) {
            try {
                return dictionary.getSuggestions(typedWord, ngramContext);
            } finally {
                lock.readLock().unlock();
            }
        }

        return null;
    }

    @Override
    public int getWordId(String word) {
        if (lock.readLock().tryLock()) {
            try {
                return dictionary.getWordId(word);
            } finally {
                lock.readLock().unlock();
            }
        }

        return -1;
    }

    @Override
    public WordProperty getWordProperty(String query, boolean isBeginningOfSentence) {
        if (lock.readLock().tryLock()) {
            try {
                return dictionary.getWordProperty(query, isBeginningOfSentence);
            } finally {
                lock.readLock().unlock();
            }
        }

        return null;
    }

    @Override
    public boolean isInDictionary(String word) {
        if (lock.readLock().tryLock()) {
            try {
                return dictionary.isInDictionary(word);
            } finally {
                lock.readLock().unlock();
            }
        }

        // A false here can also mean the lock was unavailable, so a word may be reported as absent
        // while close runs.
        return false;
    }
}
