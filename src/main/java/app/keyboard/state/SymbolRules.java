/*
 * Loads the keyboard's symbol classes from string and integer resources once, storing them as
 * code-point arrays and two-character strings. It answers membership checks for word connectors,
 * word separators and sentence terminators.
 */
package app.keyboard.state;

import android.content.res.Resources;

import com.clusterdev.hindikeyboard.R;

import java.util.Arrays;

import app.common2.ArrayUtils;

/** Helper class to get the symbol data; */
public final class SymbolRules {
	public final int[] precedingSpaceSymbols;
	public final int[] followingSpaceSymbols;
	public final int[] clusteringSymbols;
	public final int[] wordConnectors;
	public final int[] wordSeparators;
	public final int[] sentenceTerminators;
	public final int sentenceSeparator;
	public final int abbreviationMarker;
	public final String sentenceSeparatorString;
	public final String fullStopString;
	public final int[] autoCorrectionChars;
	public final int[] autoSpaceChars;

	public SymbolRules(Resources res) {
		precedingSpaceSymbols = ArrayUtils.toCodePoints(res.getString(R.string.symbols_preceded_by_space));
		followingSpaceSymbols = ArrayUtils.toCodePoints(res.getString(R.string.symbols_followed_by_space));
		clusteringSymbols = ArrayUtils.toCodePoints(res.getString(R.string.symbols_clustering_together));
		wordConnectors = ArrayUtils.toCodePoints(res.getString(R.string.symbols_word_connectors));
		wordSeparators = ArrayUtils.toCodePoints(res.getString(R.string.symbols_word_separators));
		sentenceTerminators = ArrayUtils.toCodePoints(res.getString(R.string.symbols_sentence_terminators));
		// Both values are single code points read as integers. new String throws
		// IllegalArgumentException if either one is not a valid code point.
		sentenceSeparator = res.getInteger(R.integer.sentence_separator);
		abbreviationMarker = res.getInteger(R.integer.abbreviation_marker);
		// 32 is the space character
		sentenceSeparatorString =
				new String(new int[] {sentenceSeparator, 32}, 0, 2);
		// Built the same way as sentenceSeparatorString: the native full stop's code point
		// followed by a space.
		final int nativeFullStopUnicode = res.getInteger(R.integer.native_full_stop);
		final int[] nativeFullStop = {nativeFullStopUnicode, 32};
		fullStopString = new String(nativeFullStop, 0, nativeFullStop.length);

		autoCorrectionChars =
				ArrayUtils.toCodePoints(res.getString(R.string.symbols_auto_correction_chars));
		autoSpaceChars =
				ArrayUtils.toCodePoints(res.getString(R.string.symbols_auto_space_chars));
	}

	public final boolean isWordConnector(int code) {
		// Arrays.binarySearch needs wordConnectors sorted in ascending order; on an unsorted array
		// it can miss members. A non-negative index means the code was found.
		return Arrays.binarySearch(wordConnectors, code) >= 0;
	}

	public final boolean isWordSeparator(int code) {
		// The same sorted-order requirement applies to wordSeparators.
		return Arrays.binarySearch(wordSeparators, code) >= 0;
	}

	public final boolean isSentenceTerminator(int codePoint) {
		// The same sorted-order requirement applies to sentenceTerminators.
		return Arrays.binarySearch(sentenceTerminators, codePoint) >= 0;
	}
}
