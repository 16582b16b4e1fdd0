/*
 * Lists the five ways the keyboard can take input. For each mode it gives the analytics events,
 * drawables, titles and native layout variant. InputModeFactory works out the current mode from
 * LanguageState and the stored native layout type, and isSelected compares each mode against that
 * result. getAvailableModes builds the picker list, leaving out either native layout when its
 * feature is not supported.
 */
package app.beltezo;

import android.content.Context;

import app.eventname.AnalyticsEvent;
import app.feature.VoiceFeatureFlags;
import app.language.LayoutVariant;
import app.language2.KeyboardLayout;
import app.language2.LanguageState;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.SettingsStore;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.util.ArrayList;
import java.util.Locale;

public enum InputMode {
    ENGLISH,
    TRANSLITERATION,
    HANDWRITING,
    NATIVE_LAYOUT,
    NATIVE_LAYOUT_ALT_1;

    /**
     * Filled in the static block from values(), in declaration order.
     */
    private static final EnumEntries entries;

    /**
     * Its methods are static, so callers reach them through the class rather than this instance.
     */
    public static final InputModeFactory Companion = new InputModeFactory();

    /**
     * Returns the currently selected input mode.
     */
    public static final InputMode getCurrentSelectedMode() {
        return InputModeFactory.getCurrentMode();
    }

    public static EnumEntries<InputMode> getEntries() {
        return InputMode.entries;
    }

    public final AnalyticsEvent getCustomInputMethodPickerEventName() {
        switch (this) {
            case TRANSLITERATION: {
                return AnalyticsEvent.CUSTOM_INPUT_PICKER_TRANSLITERATION;
            }
            case ENGLISH: {
                return AnalyticsEvent.CUSTOM_INPUT_PICKER_ENGLISH;
            }
            case NATIVE_LAYOUT: {
                return AnalyticsEvent.CUSTOM_INPUT_PICKER_NATIVE_TYPING;
            }
            case NATIVE_LAYOUT_ALT_1: {
                return AnalyticsEvent.CUSTOM_INPUT_PICKER_NATIVE_TYPING_ALT_1;
            }
            case HANDWRITING: {
                return AnalyticsEvent.CUSTOM_INPUT_PICKER_HANDWRITING;
            }
            default: {
                // Every constant has a case above, so this branch only guards against an unmatched
                // value.
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
    }

    public final int getDrawableIdSingleLine() {
        switch (this) {
            case TRANSLITERATION:
            // Transliteration and English both type on the Latin layout, so they share an image
            // here and in the wide variant.
            case ENGLISH: {
                return R.drawable.img_input_layout_latin;
            }
            case NATIVE_LAYOUT: {
                return R.drawable.img_input_layout_native;
            }
            case NATIVE_LAYOUT_ALT_1: {
                return R.drawable.img_input_layout_native_alt_1;
            }
            case HANDWRITING: {
                return R.drawable.img_input_layout_handwriting;
            }
            default: {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
    }

    public final int getDrawableIdWide() {
        switch (this) {
            case TRANSLITERATION:
            case ENGLISH: {
                return R.drawable.img_input_layout_latin_wide;
            }
            case NATIVE_LAYOUT: {
                return R.drawable.img_input_layout_native_wide;
            }
            case NATIVE_LAYOUT_ALT_1: {
                return R.drawable.img_input_layout_native_alt_1_wide;
            }
            case HANDWRITING: {
                return R.drawable.img_input_layout_handwriting_wide;
            }
            default: {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
    }

    public final AnalyticsEvent getInputLayoutSelectorFirebaseEvent() {
        switch (this) {
            case TRANSLITERATION: {
                return AnalyticsEvent.INPUT_LAYOUT_LATIN_CLICKED;
            }
            case ENGLISH: {
                return AnalyticsEvent.INPUT_LAYOUT_LATIN_EN_CLICKED;
            }
            case NATIVE_LAYOUT: {
                return AnalyticsEvent.INPUT_LAYOUT_NATIVE_CLICKED;
            }
            case NATIVE_LAYOUT_ALT_1: {
                return AnalyticsEvent.INPUT_LAYOUT_NATIVE_ALT_1_CLICKED;
            }
            case HANDWRITING: {
                return AnalyticsEvent.INPUT_LAYOUT_HANDWRITING_CLICKED;
            }
            default: {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * The two native modes map to fixed variants. Every other mode falls back to the variant
     * stored in settings.
     */
    public final LayoutVariant getNativeLayoutType() {
        switch (this) {
            case NATIVE_LAYOUT: {
                return LayoutVariant.PRIMARY;
            }
            case NATIVE_LAYOUT_ALT_1: {
                return LayoutVariant.ALT_1;
            }
            default: {
                LayoutVariant layoutVariant0 = SettingsStore.instance.getNativeLayoutType();
                // Null check on the stored variant.
                layoutVariant0.getClass();
                return layoutVariant0;
            }
        }
    }

    public final String getRawAnalyticsUIEvent() {
        switch (this) {
            case TRANSLITERATION: {
                return "transliteration";
            }
            case ENGLISH: {
                return "english";
            }
            case NATIVE_LAYOUT: {
                return "native_layout";
            }
            case NATIVE_LAYOUT_ALT_1: {
                return "native_layout_alt_1";
            }
            case HANDWRITING: {
                return "handwriting";
            }
            default: {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
    }

    public final String getTitle(Context context0) {
        context0.getClass();
        switch (this) {
            case TRANSLITERATION: {
                // Shows Latin letters turning into the native language's name, the one mode whose
                // title is built from an arrow.
                return "abc ➞ ".concat(context0.getString(R.string.language_name_native));
            }
            case ENGLISH: {
                // The only title not read from resources.
                return "English";
            }
            case NATIVE_LAYOUT: {
                String s = context0.getString(R.string.input_layout_native_layout_title);
                s.getClass();
                return s;
            }
            case NATIVE_LAYOUT_ALT_1: {
                String s3 = context0.getString(R.string.native_layout_alt_1_title);
                s3.getClass();
                return s3;
            }
            case HANDWRITING: {
                String s2 = context0.getString(R.string.input_layout_handwriting_title);
                s2.getClass();
                return s2;
            }
            default: {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Only NATIVE_LAYOUT gets a picker-specific title, and an empty resource string falls back to
     * a built one. For example, a language name "L" and a layout title "Native Layout" give "L
     * native layout". Every other mode uses getTitle.
     */
    public final String getTitleForCustomInputMethodPicker(Context context0) {
        context0.getClass();
        if (this == InputMode.NATIVE_LAYOUT) {
            String s = context0.getString(R.string.native_layout_custom_input_method_picker_title);
            s.getClass();
            if (s.length() != 0) {
                return s;
            }
            String s1 = context0.getString(R.string.language_name_native);
            String s2 = context0.getString(R.string.input_layout_native_layout_title);
            s2.getClass();
            // Locale.ROOT keeps the lowercasing independent of the device language's casing rules.
            String s3 = s2.toLowerCase(Locale.ROOT);
            s3.getClass();
            return s1 + " " + s3;
        }
        return this.getTitle(context0);
    }

    public final boolean isSelected() {
        // Works the current mode out again on each call, so a row's checked state follows changes
        // made elsewhere.
        return InputModeFactory.getCurrentMode() == this;
    }

    static {
        entries = EnumEntriesKt.enumEntries(InputMode.values());
    }

    public static final class InputModeFactory {
        /**
         * Always gives three to five modes in this order: transliteration, English, the supported
         * native layouts, then handwriting.
         */
        public static ArrayList getAvailableModes() {
            ArrayList arrayList0 = new ArrayList();
            arrayList0.add(InputMode.TRANSLITERATION);
            arrayList0.add(InputMode.ENGLISH);
            if (VoiceFeatureFlags.isSupported(VoiceFeatureFlags.VoiceFeature.NATIVE_LAYOUT)) {
                arrayList0.add(InputMode.NATIVE_LAYOUT);
            }
            if (VoiceFeatureFlags.isSupported(VoiceFeatureFlags.VoiceFeature.NATIVE_LAYOUT_ALT_1)) {
                arrayList0.add(InputMode.NATIVE_LAYOUT_ALT_1);
            }
            arrayList0.add(InputMode.HANDWRITING);
            return arrayList0;
        }

        /**
         * A LATIN layout becomes TRANSLITERATION when Manglish is active and ENGLISH otherwise. A
         * NATIVE_LAYOUT layout becomes NATIVE_LAYOUT_ALT_1 when the stored variant is ALT_1. Any
         * layout without a case throws.
         */
        public static InputMode getCurrentMode() {
            boolean z = LanguageState.INSTANCE.isManglishActive();
            KeyboardLayout layout = LanguageState.INSTANCE.getInputMode();
            // Read before the switch, even for layouts that never use it.
            boolean isAlt1 = SettingsStore.instance.getNativeLayoutType() == LayoutVariant.ALT_1;
            switch (layout) {
                case LATIN:
                    if (z) {
                        return InputMode.TRANSLITERATION;
                    }
                    return InputMode.ENGLISH;
                case HANDWRITING:
                    return InputMode.HANDWRITING;
                case NATIVE_LAYOUT:
                    if (isAlt1) {
                        return InputMode.NATIVE_LAYOUT_ALT_1;
                    }
                    return InputMode.NATIVE_LAYOUT;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        }
    }
}
