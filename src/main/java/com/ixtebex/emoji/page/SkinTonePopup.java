package com.ixtebex.emoji.page;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.emoji.EmojiText;
import app.events.KeyboardService;

import model.Emoji;

import skintone.SkinTonePreferences;

/**
 * The skin tone choices of a long-pressed emoji, in a row above it: the emoji as it is and with
 * each of the five tones. A choice is typed and remembered as the form the page shows.
 */
public final class SkinTonePopup implements SkinToneDialogController {
    private final KeyboardService service;
    /** The row on screen, or null when none is. */
    private PopupWindow popup;

    public SkinTonePopup(KeyboardService service) {
        this.service = service;
    }

    @Override
    public boolean showSkinTones(View anchor, String baseEmoji) {
        if (!Emoji.create(baseEmoji, Emoji.Type.CATEGORY, false).supportsSkinTone()) {
            return false;
        }
        LinearLayout row = new LinearLayout(anchor.getContext());
        int first = baseEmoji.codePointAt(0);
        String rest = baseEmoji.substring(Character.charCount(first));
        for (int tone = EmojiText.FIRST_SKIN_TONE - 1; tone <= EmojiText.LAST_SKIN_TONE; tone++) {
            // The emoji without a tone first; a tone goes right after the first code point.
            String variant = tone < EmojiText.FIRST_SKIN_TONE ? baseEmoji
                    : new StringBuilder().appendCodePoint(first).appendCodePoint(tone).append(rest).toString();
            TextView choice = new TextView(anchor.getContext());
            choice.setText(variant);
            choice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            choice.setGravity(Gravity.CENTER);
            choice.setMinimumWidth(anchor.getWidth());
            choice.setOnClickListener(v -> {
                SkinTonePreferences.saveSkinTone(baseEmoji, variant);
                KeyboardPrefs.getInstance(anchor.getContext()).addRecentEmoji(variant);
                service.commitText(variant);
                popup.dismiss();
                popup = null;
            });
            row.addView(choice);
        }
        popup = new PopupWindow(row, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popup.showAsDropDown(anchor, 0, -2 * anchor.getHeight());
        return true;
    }
}
