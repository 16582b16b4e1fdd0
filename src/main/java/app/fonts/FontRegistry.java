/*
 * Holds process-wide font state in static fields: the Font in use, a default text and
 * configuration, an initialized flag and a pending keystroke count, plus two value types.
 * formatForCurrentFont reads currentUsage on every call rather than keeping its own copy, so it
 * follows whatever that field holds at the moment.
 */
package app.fonts;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.ImmutableList;

public final class FontRegistry {

    /**
     * Null until assigned; formatForCurrentFont falls back to Font.DEFAULT while it is null.
     */
    public static Font currentUsage;

    public static String defaultText;

    public static FontConfig defaultConfig;

    public static boolean initialized;

    public static int pendingKeystrokes;
    public static final FontRegistry INSTANCE = new FontRegistry();

    /**
     * Value pair of a font string and a keystroke count, compared on both fields; the constructor
     * rejects a null font through getClass().
     */
    public static final class SessionUsage {
        public final String font;
        public final int keystrokes;

        public SessionUsage(String str, int count) {
            str.getClass();
            this.font = str;
            this.keystrokes = count;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SessionUsage)) {
                return false;
            }
            SessionUsage sessionUsage = (SessionUsage) obj;
            return Intrinsics.areEqual(this.font, sessionUsage.font) && this.keystrokes == sessionUsage.keystrokes;
        }

        public final int hashCode() {
            return (this.font.hashCode() * 31) + this.keystrokes;
        }

        public final String toString() {
            return "SessionUsage(font=" + this.font + ", keystrokes=" + this.keystrokes + ")";
        }
    }

    /**
     * Value pair of a font list and an integer modifier list, compared on both fields; DEFAULT
     * uses one empty persistent list for both.
     */
    public static final class FontConfig {
        public static final FontConfig DEFAULT;
        public final ImmutableList<Font> fonts;
        public final ImmutableList<Integer> modifiers;

        static {
            ImmutableList emptyList = ExtensionsKt.persistentListOf();
            DEFAULT = new FontConfig(emptyList, emptyList);
        }

        public FontConfig(ImmutableList<Font> fontList, ImmutableList<Integer> modifierList) {
            fontList.getClass();
            modifierList.getClass();
            this.fonts = fontList;
            this.modifiers = modifierList;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FontConfig)) {
                return false;
            }
            FontConfig fontConfig = (FontConfig) obj;
            return Intrinsics.areEqual(this.fonts, fontConfig.fonts) && Intrinsics.areEqual(this.modifiers, fontConfig.modifiers);
        }

        public final int hashCode() {
            return this.modifiers.hashCode() + (this.fonts.hashCode() * 31);
        }

        public final String toString() {
            return "FontConfig(fonts=" + this.fonts + ", modifiers=" + this.modifiers + ")";
        }
    }

    /**
     * text.getClass() makes a null argument fail with NullPointerException before the font is
     * looked up.
     */
    public static final String formatForCurrentFont(CharSequence text) {
        text.getClass();
        Font font = currentUsage;
        if (font == null) {
            font = Font.DEFAULT;
        }
        return font.format(text.toString());
    }

    static {
        // Runs after INSTANCE is created, because static initializers run in textual order;
        // reading FontConfig.DEFAULT here triggers FontConfig's own static block.
        defaultConfig = FontConfig.DEFAULT;
        defaultText = "";
    }
}
