package com.ixtebex.emoji.fontdownload.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.widget.EmojiTextView;

/**
 * Shows an emoji through the downloadable emoji font when EmojiCompat has loaded it, and through
 * the system font otherwise. Both child views get the same text; only one is visible.
 */
public final class CustomEmojiTextView extends FrameLayout {

    public final EmojiTextView emojiTextView;
    public final TextView fallbackTextView;

    public CustomEmojiTextView(Context context) {
        this(context, null);
    }

    public CustomEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emojiTextView = new EmojiTextView(context);
        fallbackTextView = new TextView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(emojiTextView, params);
        addView(fallbackTextView, new LayoutParams(params));
        updateVisibility();
    }

    /** Sets the text of both views and shows the one that can draw it now. */
    public void setText(CharSequence text) {
        emojiTextView.setText(text);
        fallbackTextView.setText(text);
        updateVisibility();
    }

    private void updateVisibility() {
        boolean fontLoaded = EmojiCompat.isConfigured()
                && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED;
        emojiTextView.setVisibility(fontLoaded ? View.VISIBLE : View.GONE);
        fallbackTextView.setVisibility(fontLoaded ? View.GONE : View.VISIBLE);
    }
}
