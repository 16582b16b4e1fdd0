/*
 * Lists the three keyboard layouts, each with an int value that fromValue maps back to the
 * constant. It answers per-layout questions: whether suggestions are shown and how many key rows
 * there are. The default layout depends on the app flavor. The native layout's row count also
 * depends on the layout variant stored in settings.
 */
package app.language2;

import com.ixtebex.settings.SettingsStore;

import app.common2.AppFlavor;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.language.LayoutVariant;

public enum KeyboardLayout {
    LATIN(0),
    HANDWRITING(1),
    NATIVE_LAYOUT(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final KeyboardLayoutDefaults Companion = new KeyboardLayoutDefaults();
    private final int value;

    public final int getValue() {
        return value;
    }

    private KeyboardLayout(int value) {
        this.value = value;
    }

    public static final class KeyboardLayoutDefaults {

        /**
         * RUSSIAN builds default to the native layout, and every other flavor starts on LATIN.
         */
        public static KeyboardLayout defaultLayout() {
            AppFlavor.Companion.getClass();
            if (AppFlavor.CURRENT_FLAVOR == AppFlavor.RUSSIAN) {
                return KeyboardLayout.NATIVE_LAYOUT;
            }
            return KeyboardLayout.LATIN;
        }
    }

    public final boolean hasSuggestions() {
        switch (this) {
            case LATIN:
            case HANDWRITING:
                return true;
            case NATIVE_LAYOUT:
                // For the native layout, suggestions follow a NativeLayoutSupport flag that is
                // read at call time.
                return NativeLayoutSupport.suggestionsEnabled;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Example: a BANGLA build gets 4 rows on the ALT_1 variant and 5 on PRIMARY. RUSSIAN and
     * ARABIC get 4 on either variant, LATIN always gets 4, and HANDWRITING always gets 5.
     */
    public final int getRowCount() {
        switch (this) {
            case LATIN:
                return 4;
            case NATIVE_LAYOUT:
                LayoutVariant layoutVariant = SettingsStore.instance.getNativeLayoutType();
                switch (layoutVariant) {
                    case PRIMARY:
                        AppFlavor.Companion.getClass();
                        switch (AppFlavor.CURRENT_FLAVOR) {
                            case RUSSIAN:
                            case ARABIC:
                                return 4;
                            default:
                                return 5;
                        }
                    case ALT_1:
                        AppFlavor.Companion.getClass();
                        switch (AppFlavor.CURRENT_FLAVOR) {
                            case RUSSIAN:
                            case ARABIC:
                            case BANGLA:
                                return 4;
                            default:
                                return 5;
                        }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case HANDWRITING:
                return 5;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final KeyboardLayout getDefault() {
        Companion.getClass();
        return KeyboardLayoutDefaults.defaultLayout();
    }

    public static EnumEntries<KeyboardLayout> getEntries() {
        return $ENTRIES;
    }

    /**
     * The inverse of getValue. Any unknown number, such as -1 or 3, falls back to LATIN instead of
     * throwing.
     */
    public static final KeyboardLayout fromValue(int value) {
        Companion.getClass();
        switch (value) {
            case 0:
                return LATIN;
            case 1:
                return HANDWRITING;
            case 2:
                return NATIVE_LAYOUT;
            default:
                return LATIN;
        }
    }
}
