/*
 * Splits a CharSequence into Unicode code points, so a surrogate pair such as an emoji becomes one
 * entry in codes rather than two.
 */
package input;

import java.util.ArrayList;
import java.util.List;

/** The code points of the word being typed. */
public final class ComposedWord {
    public final List<Integer> codes = new ArrayList<>();

    public ComposedWord(CharSequence word) {
        for (int i = 0; i < word.length(); ) {
            int codePoint = Character.codePointAt(word, i);
            codes.add(codePoint);
            i += Character.charCount(codePoint);
        }
    }
}
