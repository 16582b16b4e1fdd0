/*
 * Input filter that rejects any insertion containing a character that is not a letter.
 */
package dalnevia;

import android.text.InputFilter;
import android.text.Spanned;

import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordEntryActivity;

public final class AlphabeticInputFilter implements InputFilter {

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int requestCode = UserNativeWordEntryActivity.DEFAULT_REQUEST_CODE;
        // Returning "" drops the whole inserted range, so pasting "ab1" inserts nothing. Returning
        // null keeps the text as typed, and deletions also pass because their range is empty.
        for (; start < end; start++) {
            boolean alphabetic = Character.isAlphabetic(source.charAt(start));
            if (!alphabetic) {
                return "";
            }
        }
        return null;
    }
}
