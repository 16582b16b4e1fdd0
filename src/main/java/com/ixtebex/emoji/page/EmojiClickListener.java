package com.ixtebex.emoji.page;

/** Receives the emoji the user tapped on the emoji page, as the text to type. */
public interface EmojiClickListener {

    void onEmojiClicked(String emoji);
}
