// Stand-in for AOSP LatinIME (not served, its native libjni_latinime is not shipped): scores how good a correction is.
package com.android.inputmethod.latin.utils;

import java.util.Locale;

public final class BinaryDictionaryUtils {
    private static final int MAX_INITIAL_SCORE = 255;
    private static final int TYPED_LETTER_MULTIPLIER = 2;
    private static final int FULL_WORD_MULTIPLIER = 2;

    private BinaryDictionaryUtils() {
    }

    /**
     * Normalized score of correcting {@code before} to {@code after}: the dictionary score divided
     * by the highest score a word of that length can get, weighted down by the edit distance
     * between the two words. 0 when either word is empty, the score is not positive or the words
     * share nothing.
     */
    public static float calcNormalizedScore(String before, String after, int score) {
        int[] b = toBaseLowerCodePoints(before);
        int[] a = toBaseLowerCodePoints(after);
        if (b.length == 0 || a.length == 0) {
            return 0.0f;
        }
        int spaceCount = 0;
        for (int c : a) {
            if (c == ' ') {
                spaceCount++;
            }
        }
        if (spaceCount == a.length) {
            return 0.0f;
        }
        int distance = editDistance(b, a);
        if (score <= 0 || distance >= a.length) {
            return 0.0f;
        }
        float maxScore = score >= Integer.MAX_VALUE ? (float) Integer.MAX_VALUE
                : MAX_INITIAL_SCORE * (float) Math.pow(TYPED_LETTER_MULTIPLIER, Math.min(b.length, a.length - spaceCount))
                        * FULL_WORD_MULTIPLIER;
        float weight = 1.0f - (float) distance / a.length;
        return (score / maxScore) * weight;
    }

    private static int[] toBaseLowerCodePoints(String s) {
        return s == null ? new int[0] : s.toLowerCase(Locale.ROOT).codePoints().toArray();
    }

    /** Damerau-Levenshtein distance (adjacent transpositions cost one edit). */
    private static int editDistance(int[] before, int[] after) {
        int cols = after.length + 1;
        int[] table = new int[(before.length + 1) * cols];
        for (int i = 0; i <= before.length; i++) {
            table[i * cols] = i;
        }
        for (int j = 0; j <= after.length; j++) {
            table[j] = j;
        }
        for (int i = 0; i < before.length; i++) {
            for (int j = 0; j < after.length; j++) {
                int cost = before[i] == after[j] ? 0 : 1;
                int value = Math.min(Math.min(table[i * cols + j + 1] + 1, table[(i + 1) * cols + j] + 1),
                        table[i * cols + j] + cost);
                if (i > 0 && j > 0 && before[i] == after[j - 1] && before[i - 1] == after[j]) {
                    value = Math.min(value, table[(i - 1) * cols + j - 1] + cost);
                }
                table[(i + 1) * cols + j + 1] = value;
            }
        }
        return table[table.length - 1];
    }
}
