/*
 * Input filter that rejects any insertion containing whitespace.
 */
package dalnevia;

import android.text.InputFilter;
import android.text.Spanned;

import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordEntryActivity;

public final class WhitespaceInputFilter implements InputFilter {

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int requestCode = UserNativeWordEntryActivity.DEFAULT_REQUEST_CODE;
        // Returning "" drops the whole inserted range, so pasting "a b" inserts nothing. Returning
        // null accepts the text unchanged, and deletions pass because their range is empty.
        for (; start < end; start++) {
            boolean isWhitespace = Character.isWhitespace(source.charAt(start));
            if (isWhitespace) {
                return "";
            }
        }

        return null;
    }
}
