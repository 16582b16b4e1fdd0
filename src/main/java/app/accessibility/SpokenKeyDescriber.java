/*
 * Builds the spoken text for a key code from a SparseIntArray that maps codes to string resource
 * ids, filled once in the constructor. describeKey tries the exact code, then the lowercase form
 * of an uppercase letter wrapped in an upper-case phrase, then the character itself, and otherwise
 * returns null.
 */
package app.accessibility;

import android.content.Context;
import android.util.SparseIntArray;

import com.clusterdev.hindikeyboard.R;

import app.common2.ArrayUtils;

public final class SpokenKeyDescriber {

  public static final SpokenKeyDescriber instance = new SpokenKeyDescriber();

  public final String describeKey(Context context, int keyCode) {
    int resId = 0;

    // The exact lookup runs before any case folding. So a code stored in its uppercase form, such
    // as 'I', returns its own string and never gets the upper-case wrapper.
    final int index = spokenDescriptions.indexOfKey(keyCode);
    if (index >= 0) {
      resId = spokenDescriptions.valueAt(index);
      return context.getString(resId);
    }

    // Example: 'A' is not in the table, so the lookup uses 'a'. If 'a' has no entry either, resId
    // stays 0 and the character itself is returned below.
    boolean uppercase = Character.isUpperCase(keyCode);
    int lookupCode = uppercase ? Character.toLowerCase(keyCode) : keyCode;

    final int idx = spokenDescriptions.indexOfKey(lookupCode);
    if (idx >= 0) {
      resId = spokenDescriptions.valueAt(idx);
    }

    String description = null;
    if (resId != 0) {
      description = context.getString(resId);
      if (uppercase) {
        description = context.getString(R.string.spoken_description_upper_case, description);
      }
    }

    if (description != null) {
      return description;
    } else if (Character.isDefined(keyCode) && !Character.isISOControl(keyCode)) {
      return ArrayUtils.codePointToString(keyCode); // Just take as is.
    }
    return null;
  }

  // Character descriptions for spoken feedback. Key is the key code.
  public final SparseIntArray spokenDescriptions;

  /**
   * The keys mix real characters (space, newline, tab) with negative codes. Four codes, -11 and
   * -110 to -112, share the emoji description.
   */
  public SpokenKeyDescriber() {
    spokenDescriptions = new SparseIntArray();
    spokenDescriptions.put((int) ' ', R.string.spoken_description_space);
    spokenDescriptions.put(-5, R.string.spoken_description_delete);
    spokenDescriptions.put((int) '\n', R.string.spoken_description_return);
    spokenDescriptions.put(-1, R.string.spoken_description_caps_lock);
    spokenDescriptions.put(-31, R.string.spoken_description_to_symbol);
    spokenDescriptions.put((int) '\t', R.string.spoken_description_tab);
    spokenDescriptions.put(-8, R.string.spoken_description_action_next);
    spokenDescriptions.put(
        -9, R.string.spoken_description_action_previous);
    spokenDescriptions.put(-11, R.string.spoken_description_emoji);
    spokenDescriptions.put(-110, R.string.spoken_description_emoji);
    spokenDescriptions.put(-111, R.string.spoken_description_emoji);
    spokenDescriptions.put(-112, R.string.spoken_description_emoji);

    // Overrides
    spokenDescriptions.put((int) 'I', R.string.spoken_letter_0049);
    spokenDescriptions.put((int) '\u0130', R.string.spoken_letter_0130);
  }
}
