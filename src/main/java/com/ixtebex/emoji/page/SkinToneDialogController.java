package com.ixtebex.emoji.page;

import android.view.View;

/**
 * Shows the skin tone choices for an emoji that was long-pressed on the emoji page. The choice is
 * saved through SkinTonePreferences, which the page reads when it next draws that emoji.
 */
public interface SkinToneDialogController {

    /**
     * Shows the choices for baseEmoji above anchor. Returns false when the emoji has no skin
     * tones, so the long press is not consumed.
     */
    boolean showSkinTones(View anchor, String baseEmoji);
}
