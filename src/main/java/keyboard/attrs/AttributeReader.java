/*
 * Declares typed getters that subclasses implement over a TypedArray, and provides a static
 * splitter that turns one string attribute into a list by commas, honouring backslash escapes and
 * dropping empty pieces.
 */
package keyboard.attrs;

import android.content.res.TypedArray;
import android.text.TextUtils;

import com.ixtebex.keyboard.layout.morekey.MoreKeySpec;

import java.util.ArrayList;

import util.TextResolver;

/** Reads attribute values from a {@link TypedArray}. */
public abstract class AttributeReader {

  public abstract int getInt(TypedArray a, int i);

  public abstract String getString(TypedArray a, int i);

  public abstract String[] getStringArray(TypedArray a, int i);

  public abstract int getIntWithDefault(TypedArray a, int i, int defValue);

  public abstract boolean getBoolean(TypedArray a, int i);

  /**
   * Splits the string at the desired index of the {@link TypedArray} at commas. A comma preceded
   * by a backslash does not split, and empty parts are skipped.
   */
  public static String[] getCommaSeparatedStrings(TypedArray a, int i) {
    // Returns null, not an empty array, when the index has no value, the resolved text is empty,
    // or every piece is empty.
    if (!a.hasValue(i)) {
      return null;
    }
    String text = TextResolver.resolve(a.getString(i));
    String separator = MoreKeySpec.SEPARATOR;
    ArrayList<String> resultList = null;
    if (TextUtils.isEmpty(text)) return null;

    int len = text.length();
    if (len == 1) {
      // A lone character is returned as is unless it is a comma, so a text of just a comma gives
      // null.
      return (text.charAt(0) == ',') ? null : new String[] {text};
    }
    int start = 0;
    for (int j = 0; j < len; j++) {
      char c = text.charAt(j);
      if (c == ',') {
        if (j - start > 0) {
          if (resultList == null) {
            resultList = new ArrayList<>();
          }
          resultList.add(text.substring(start, j));
        }
        start = j + 1;
      } else if (c == '\\') {
        // Skips the escaped character so it can't split, but the backslash stays in the piece:
        // a\,b,c gives [a\,b, c].
        j++;
      }
    }
    String lastString = (len - start > 0) ? text.substring(start) : null;
    if (resultList != null) {
      if (lastString != null) {
        resultList.add(lastString);
      }
      return resultList.toArray(new String[resultList.size()]);
    }
    if (lastString != null) {
      return new String[] {lastString};
    }
    return null;
  }
}
