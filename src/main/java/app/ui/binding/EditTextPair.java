package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji2.widget.EmojiTextView;

import com.ixtebex.common.ui.KeyboardEditText;

public final class EditTextPair {
    public final Object first;

    public final Object second;

    /**
     * Only the two search fields are kept. The layout, strip, preview and composer views are
     * dropped.
     */
    public EditTextPair(LinearLayout rootView, KeyboardEditText etHindiSearch, KeyboardEditText etEnglishSearch,
            LinearLayout llTransliterationStrip, EmojiTextView tvPreview, TextView letterComposer1,
            TextView letterComposer2, TextView letterComposer3, TextView letterComposer4) {
        this.first = etHindiSearch;
        this.second = etEnglishSearch;
    }

    /** Same as above, for layouts whose preview view is a plain (AppCompat) TextView. */
    public EditTextPair(LinearLayout rootView, KeyboardEditText etHindiSearch, KeyboardEditText etEnglishSearch,
            LinearLayout llTransliterationStrip, TextView tvPreview, TextView letterComposer1,
            TextView letterComposer2, TextView letterComposer3, TextView letterComposer4) {
        this.first = etHindiSearch;
        this.second = etEnglishSearch;
    }

    /**
     * This form fills both slots with new plain Objects, so callers must cast according to the
     * constructor used.
     */
    public EditTextPair() {
        this.first = new Object();
        this.second = new Object();
    }
}
