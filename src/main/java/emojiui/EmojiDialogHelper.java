package emojiui;

import android.view.View;

import app.eventname.AnalyticsEvent;

import kotlin.jvm.functions.Function2;

import model.Emoji;

/**
 * Opens the long-press dialog of an emoji (its variants, or removing it from its list), anchored
 * on the pressed view.
 */
public interface EmojiDialogHelper {

    /**
     * @param removeEvent the analytics event logged when the user removes the emoji
     * @param onResult receives two strings describing what the user picked in the dialog
     */
    void show(View anchor, Emoji emoji, AnalyticsEvent removeEvent, Function2 onResult);
}
