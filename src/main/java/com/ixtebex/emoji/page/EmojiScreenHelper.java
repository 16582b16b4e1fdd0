/*
 * Static helpers that EmojiPage layouts can delegate to. They switch the page's root view between
 * VISIBLE and GONE and find the download banner, back button and search icon by id under that
 * root.
 */
package com.ixtebex.emoji.page;

import android.view.View;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.emoji.fontdownload.ui.EmojiFontDownloadView;

/** View lookups and visibility shared by every emoji page layout. */
public final class EmojiScreenHelper {

    /**
     * Only static methods, so there are no instances.
     */
    private EmojiScreenHelper() {
    }

    public static void hideScreen(EmojiPage screen) {
        screen.getView().setVisibility(View.GONE);
    }

    public static void showScreen(EmojiPage screen) {
        screen.getView().setVisibility(View.VISIBLE);
    }

    public static EmojiFontDownloadView getEmojiFontDownloadView(EmojiPage screen) {
        // The search covers only the root's subtree and gives null if the layout has no view with
        // that id.
        return screen.getView().findViewById(R.id.emojiFontDownloadView);
    }

    public static View getBackButton(EmojiPage screen) {
        return screen.getView().findViewById(R.id.backButton);
    }

    public static View getSearchIcon(EmojiPage screen) {
        return screen.getView().findViewById(R.id.emojiSearchIcon);
    }
}
