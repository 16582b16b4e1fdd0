/*
 * Value type pairing a feature button kind with its TopViewButtonState, with equality, hashing and
 * text all built from both fields. The nested enum maps each of its 11 kinds to a drawable
 * resource and a display title.
 */
package featurebutton;

import com.clusterdev.hindikeyboard.R;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.topview.TopViewButtonState;

public final class FeatureButtonState {
    public final FeatureButtonType button;

    public final TopViewButtonState iconState;

    /**
     * These are shared instances, but equals is value-based, so a new FeatureButtonState with the
     * same pair compares equal to them.
     */
    public static final FeatureButtonState numberPadState = new FeatureButtonState(FeatureButtonType.NUMBER_PAD, TopViewButtonState.NORMAL);
    public static final FeatureButtonState themesState = new FeatureButtonState(FeatureButtonType.THEMES, TopViewButtonState.NORMAL);

    static {
        new FeatureButtonState(FeatureButtonType.CLIPBOARD, TopViewButtonState.NORMAL);
        new FeatureButtonState(FeatureButtonType.SETTINGS, TopViewButtonState.NORMAL);
    }

    /**
     * There are no null checks: a null button or iconState is stored, and later makes hashCode
     * throw NullPointerException.
     */
    public FeatureButtonState(FeatureButtonType button, TopViewButtonState iconState) {
        this.button = button;
        this.iconState = iconState;
    }

    @Override
    public final boolean equals(Object obj) {
        FeatureButtonState state;
        if (this == obj) return true;
        if (!(obj instanceof FeatureButtonState)) return false;
        state = (FeatureButtonState) obj;
        if (this.button != state.button) return false;
        return this.iconState == state.iconState;
    }

    @Override
    public final int hashCode() {
        FeatureButtonType button;
        button = this.button;
        int hashCode = button.hashCode();
        TopViewButtonState iconState = this.iconState;
        // Uses the usual 31-multiplier combination. Enum hashCode is identity-based, so the result
        // can differ between processes and should not be persisted.
        return (hashCode * 31) + iconState.hashCode();
    }

    @Override
    public final String toString() {
        FeatureButtonType button;
        button = this.button;
        TopViewButtonState iconState = this.iconState;
        return "FeatureButtonState(button=" + button + ", iconState=" + iconState + ')';
    }

    public enum FeatureButtonType {
        TEXT_STICKER(R.drawable.ic_text_sticker, "Text Sticker"),
        EMOJI(R.drawable.ic_emoji_for_compose, "Emoji"),
        GIF(R.drawable.ic_gif_for_compose, "GIF"),
        TRANSLATION(R.drawable.ic_translation, "Translation"),
        NUMBER_PAD(R.drawable.ic_number_layout_for_compose, "Number Pad"),
        THEMES(R.drawable.ic_themes_for_compose, "Themes"),
        STICKERS(R.drawable.ic_sticker, "Stickers"),
        CLIPBOARD(R.drawable.ic_clipboard, "Clipboard"),
        CUSTOM_FONT(R.drawable.ic_custom_font, "Custom Font"),
        ENGLISH_ASSISTANT(R.drawable.ic_writing_assistant, "English Assistant"),
        SETTINGS(R.drawable.ic_settings, "Settings");

        /**
         * Built once from values() in declaration order, so getEntries returns TEXT_STICKER first
         * and SETTINGS last without a fresh array per call.
         */
        private static final EnumEntries<FeatureButtonType> ENTRIES = EnumEntriesKt.enumEntries(values());

        private final int iconRes;
        private final String title;

        FeatureButtonType(int iconRes, String title) {
            this.iconRes = iconRes;
            this.title = title;
        }

        public static EnumEntries<FeatureButtonType> getEntries() {
            return ENTRIES;
        }

        public final int getIconRes() { return iconRes; }
        public final String getTitle() { return title; }
    }
}
