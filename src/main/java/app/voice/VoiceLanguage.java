/*
 * Lists the voice input languages, each with a stable integer id, and maps each one to its
 * analytics event, event parameter text, display title and one-letter session code. fromId turns a
 * stored id back into a constant and falls back to NATIVE when no id matches.
 * hasRomanizedASRForCurrentLanguage returns true only in the Hindi app flavor.
 */
package app.voice;

import android.content.Context;

import com.clusterdev.hindikeyboard.R;

import java.util.Iterator;

import app.eventname.AnalyticsEvent;

import app.common2.AppFlavor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.NoWhenBranchMatchedException;

/** Language used by voice input. */
public enum VoiceLanguage {
    NATIVE(/* id= */ 0),
    ENGLISH(/* id= */ 1),
    ROMANIZED(/* id= */ 2),
    OTHER(/* id= */ 3);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final VoiceLanguage.VoiceLanguageCompanion Companion =
            new VoiceLanguage.VoiceLanguageCompanion();
    /**
     * fromId matches on these ids, so changing one changes how stored ids are read back.
     */
    private final int id;

    VoiceLanguage(int id) {
        this.id = id;
    }

    /**
     * Scans the constants in declaration order and returns the first one whose id matches; id 2
     * gives ROMANIZED, while 7 or -1 gives NATIVE.
     */
    public static final VoiceLanguage fromId(int id) {
        Companion.getClass();
        Iterator iterator = getEntries().iterator();
        Object next;
        while (true) {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
            if (((VoiceLanguage) next).getId() == id) {
                break;
            }
        }
        VoiceLanguage obj = (VoiceLanguage) next;
        return obj == null ? NATIVE : obj;
    }

    public static EnumEntries<VoiceLanguage> getEntries() {
        return $ENTRIES;
    }

    public static final boolean hasRomanizedASRForCurrentLanguage() {
        Companion.getClass();
        // Depends only on the build's flavor constant, not on any language value.
        return AppFlavor.CURRENT_FLAVOR == AppFlavor.HINDI;
    }

    /**
     * Returns lowercase text used as an analytics parameter value, one distinct value for each
     * constant.
     */
    public final String eventParameter() {
        switch (this) {
            case NATIVE:
                return "native";
            case ENGLISH:
                return "english";
            case ROMANIZED:
                return "romanized";
            case OTHER:
                return "other";
        }

        // Reached only if a constant has no case above.
        throw new NoWhenBranchMatchedException();
    }

    public final AnalyticsEvent getEventName() {
        switch (this) {
            case NATIVE:
                return AnalyticsEvent.VOICE_NATIVE;

            case ENGLISH:
                return AnalyticsEvent.VOICE_EN;

            case ROMANIZED:
                return AnalyticsEvent.VOICE_ROMANIZED;

            case OTHER:
                return AnalyticsEvent.VOICE_OTHER;
        }

        // Same fallback as eventParameter.
        throw new NoWhenBranchMatchedException();
    }

    public final int getId() {
        return this.id;
    }

    /**
     * NATIVE and ROMANIZED titles come from string resources, so they follow the app's resources,
     * while ENGLISH and OTHER are fixed text; a null context throws at the getClass call.
     */
    public final String getTitle(Context context) {
        context.getClass();
        String title;
        switch (this) {
            case NATIVE:
                {
                    title = context.getString(R.string.language_name_native);
                    break;
                }
            case ENGLISH:
                {
                    title = "English";
                    break;
                }
            case ROMANIZED:
                {
                    title = context.getString(R.string.language_name_romanized);
                    break;
                }
            case OTHER:
                {
                    title = "Other";
                    break;
                }
            default:
                {
                    throw new NoWhenBranchMatchedException();
                }
        }

        return title;
    }

    /**
     * Returns a one-letter code for each constant, the lowercase first letter of its name, used in
     * keyboard session identifiers.
     */
    public final String keyboardSessionIdentifier() {
        switch (this) {
            case NATIVE:
                return "n";
            case ENGLISH:
                return "e";
            case ROMANIZED:
                return "r";
            case OTHER:
                return "o";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final class VoiceLanguageCompanion {}
}
