// Stand-in for AOSP LatinIME's BinaryDictionary (not served; its native libjni_latinime is not
// shipped): reads a plain text word list ("word<TAB>frequency" lines, and "previous word<TAB>
// frequency" lines for the words that follow a word) and answers lookups from it in Java.
package com.android.inputmethod.latin;

import android.content.res.AssetManager;

import com.ixtebex.keyboard.input.inputconnection.NgramContext;
import com.ixtebex.suggestions.englishsuggestions.dict.Dictionary;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import keyboard.text.InputSnapshot;

import words.WordProperty;

public final class BinaryDictionary {
    private static final int MAX_RESULTS = 18;

    private final Locale locale;
    private final LinkedHashMap<String, Integer> unigrams = new LinkedHashMap<>();
    private final HashMap<String, LinkedHashMap<String, Integer>> ngrams = new HashMap<>();
    private final ArrayList<String> ids = new ArrayList<>();
    private boolean valid;

    /** Reads length bytes of the file from offset on; an unreadable file gives an invalid dictionary. */
    public BinaryDictionary(String filename, long offset, long length, Locale locale, String dictType,
            boolean isUpdatable) {
        // dictType and isUpdatable are ignored in this stub, unlike the real class, which keeps
        // the type and passes isUpdatable to its native loader. The byte range is read as UTF-8
        // text lines rather than as the binary dictionary format. A single line whose text after
        // the last tab is not an integer makes parseInt throw, and that leaves the whole
        // dictionary invalid.
        this.locale = locale;
        try (RandomAccessFile file = new RandomAccessFile(filename, "r")) {
            byte[] bytes = new byte[(int) length];
            file.seek(offset);
            file.readFully(bytes);
            read(new String(bytes, StandardCharsets.UTF_8).split("\n"));
            valid = !unigrams.isEmpty();
        } catch (Exception e) {
            valid = false;
        }
    }

    private void read(String[] lines) {
        for (String line : lines) {
            int tab = line.lastIndexOf('\t');
            if (tab <= 0) {
                continue;
            }
            // Every entry is stored in lower case, so a capitalised word in the list can only be
            // found in its lower-case form. The real class keeps words as they are written in the
            // dictionary file.
            String words = line.substring(0, tab).trim().toLowerCase(locale);
            int frequency = Integer.parseInt(line.substring(tab + 1).trim());
            int space = words.lastIndexOf(' ');
            if (space < 0) {
                if (unigrams.put(words, frequency) == null) {
                    ids.add(words);
                }
            } else {
                LinkedHashMap<String, Integer> next = ngrams.get(words.substring(0, space));
                if (next == null) {
                    next = new LinkedHashMap<>();
                    ngrams.put(words.substring(0, space), next);
                }
                next.put(words.substring(space + 1), frequency);
            }
        }
    }

    public boolean isValidDictionary() {
        return valid;
    }

    /** Adds the longer word sequences of the asset lmFileName, in the word list's form. */
    public void loadTrigramLanguageModel(String lmFileName, AssetManager assets) {
        try (InputStream stream = assets.open(lmFileName)) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
            ArrayList<String> lines = new ArrayList<>();
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
            read(lines.toArray(new String[0]));
        } catch (Exception e) {
            // The dictionary keeps working without the model.
        }
    }

    public void close() {
        unigrams.clear();
        ngrams.clear();
        ids.clear();
        valid = false;
    }

    public int getFrequency(String word) {
        Integer frequency = unigrams.get(word);
        return frequency == null ? -1 : frequency;
    }

    public int getMaxFrequencyOfExactMatches(String word) {
        return getFrequency(word.toLowerCase(locale));
    }

    public int getWordId(String word) {
        return ids.indexOf(word);
    }

    public WordProperty getWordProperty(String query, boolean isBeginningOfSentence) {
        int frequency = getFrequency(query);
        return frequency < 0 ? null : new WordProperty(query, frequency);
    }

    public boolean isInDictionary(String word) {
        return unigrams.containsKey(word);
    }

    /** The words that follow the snapshot's previous word, the most frequent first. */
    public Dictionary.SuggestionResults getSuggestions(InputSnapshot suggestInput) {
        Dictionary.SuggestionResults results = new Dictionary.SuggestionResults();
        Map<String, Integer> next = ngrams.get(previousWord(suggestInput.ngramContext));
        if (suggestInput.isPrediction && next != null) {
            for (Map.Entry<String, Integer> entry : next.entrySet()) {
                results.add(new Dictionary.Suggestion(entry.getKey(), entry.getValue(), Dictionary.KIND_PREDICTION));
            }
        }
        return best(results);
    }

    /**
     * The words that start with the typed word (completions) and the words one edit away from it
     * (corrections, at half their frequency), each raised by how often it follows the previous word.
     */
    public Dictionary.SuggestionResults getSuggestions(String typedWord, NgramContext ngramContext) {
        String typed = typedWord.toLowerCase(locale);
        Map<String, Integer> next = ngrams.get(previousWord(ngramContext));
        Dictionary.SuggestionResults results = new Dictionary.SuggestionResults();
        for (Map.Entry<String, Integer> entry : unigrams.entrySet()) {
            String word = entry.getKey();
            Integer following = next == null ? null : next.get(word);
            int bonus = following == null ? 0 : following;
            if (word.startsWith(typed)) {
                results.add(new Dictionary.Suggestion(word, entry.getValue() + bonus,
                        word.equals(typed) ? Dictionary.KIND_TYPED : Dictionary.KIND_COMPLETION));
            } else if (typed.length() > 1 && isOneEditAway(typed, word)) {
                results.add(new Dictionary.Suggestion(word, entry.getValue() / 2 + bonus,
                        Dictionary.KIND_CORRECTION | Dictionary.FLAG_APPROPRIATE_FOR_AUTO_CORRECTION));
            }
        }
        return best(results);
    }

    private static String previousWord(NgramContext ngramContext) {
        NgramContext.WordInfo[] words = ngramContext.prevWords;
        return words.length == 0 || words[0] == null || words[0].word == null ? null : words[0].word.toLowerCase();
    }

    private static Dictionary.SuggestionResults best(Dictionary.SuggestionResults results) {
        results.sort((a, b) -> Integer.compare(b.score, a.score));
        while (results.size() > MAX_RESULTS) {
            results.remove(results.size() - 1);
        }
        return results;
    }

    /** One letter replaced, inserted or removed turns a into b. */
    static boolean isOneEditAway(String a, String b) {
        if (Math.abs(a.length() - b.length()) > 1 || a.equals(b)) {
            return false;
        }
        String shorter = a.length() <= b.length() ? a : b;
        String longer = shorter == a ? b : a;
        int i = 0;
        while (i < shorter.length() && shorter.charAt(i) == longer.charAt(i)) {
            i++;
        }
        return shorter.length() == longer.length()
                ? shorter.substring(i + 1).equals(longer.substring(i + 1))
                : shorter.substring(i).equals(longer.substring(i + 1));
    }
}
