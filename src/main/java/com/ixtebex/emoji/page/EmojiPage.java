package com.ixtebex.emoji.page;

import android.view.View;

import com.ixtebex.emoji.fontdownload.ui.EmojiFontDownloadView;

import emoji.download.EmojiFontDownloadViewModel;

/**
 * The emoji page of the media panel, whichever layout implements it (the pager page,
 * viewpager.EmojiScreen, does); the panel drives the page through these calls.
 */
public interface EmojiPage {

    /** The page's root view. */
    View getView();

    /**
     * Resets the page for a new opening: with scrollToFirst it opens on the first real category,
     * otherwise on the recent emojis when there are any.
     */
    void setFirstPage(boolean scrollToFirst);

    void hideEmojiScreen();

    void show();

    /** The banner that offers and tracks the emoji font download. */
    EmojiFontDownloadView getEmojiFontDownloadView();

    View getBackButton();

    View getSearchIcon();

    /** Rebuilds the emoji lists, for example after the emoji font was downloaded. */
    void refreshPages();

    /**
     * Hands the page what its emoji cells need: where taps go, the font download view model and
     * the skin tone picker.
     */
    void onEmojiItemClick(
            EmojiClickListener emojiClickListener,
            EmojiFontDownloadViewModel fontDownloadViewModel,
            SkinToneDialogController skinToneDialogController);
}
