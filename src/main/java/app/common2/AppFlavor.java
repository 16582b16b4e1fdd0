package app.common2;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The language flavors the keyboard is built for. Each build serves exactly one of them, given by
 * {@link #CURRENT_FLAVOR}.
 */
public enum AppFlavor {
    HINDI(true),
    BANGLA(true),
    MARATHI(true),
    TAMIL(true),
    TELUGU(true),
    MALAYALAM(true),
    KANNADA(true),
    GUJARATI(true),
    PUNJABI(true),
    ODIA(true),
    SANSKRIT(true),
    URDU(true),
    NEPALI(true),
    SINHALA(false),
    ARABIC(false),
    RUSSIAN(false),
    CHINESE(false),
    JAPANESE(false),
    VIETNAMESE(false),
    AMHARIC(false),
    TIGRINYA(false);

    public static final Companion Companion = new Companion();

    /**
     * The flavor of this build (application id com.clusterdev.hindikeyboard).
     */
    public static final AppFlavor CURRENT_FLAVOR = HINDI;

    /**
     * The seven largest flavors; only these get the remote easy-config variants and the writing
     * assistant.
     */
    public static final Set<AppFlavor> TOP_7_LANGUAGES = Collections.unmodifiableSet(
            EnumSet.of(HINDI, BANGLA, MARATHI, TAMIL, TELUGU, MALAYALAM, GUJARATI));

    /**
     * Whether the flavor is one of the Indian-language (Desh) keyboards.
     */
    private final boolean desh;

    AppFlavor(boolean desh) {
        this.desh = desh;
    }

    /**
     * True when the current build is one of the Indian-language (Desh) keyboards.
     */
    public static boolean isDeshFlavor() {
        return CURRENT_FLAVOR.desh;
    }

    /**
     * Kotlin-style companion; callers only touch it before reading the static fields.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
