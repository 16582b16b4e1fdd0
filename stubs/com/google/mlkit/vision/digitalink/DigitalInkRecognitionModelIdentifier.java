// Stand-in for ML Kit digital ink recognition (com.google.mlkit:digital-ink-recognition), which the
// Maven registry does not serve. Identifies a recognition model by its BCP 47 language tag; this
// stand-in knows only the models the keyboard asks for (Hindi, with English as the Latin model).
package com.google.mlkit.vision.digitalink;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class DigitalInkRecognitionModelIdentifier {
    /** Hindi, Devanagari script. */
    public static final DigitalInkRecognitionModelIdentifier HI = new DigitalInkRecognitionModelIdentifier("hi", "Deva", null);
    /** English, Latin script, United States. */
    public static final DigitalInkRecognitionModelIdentifier EN_US = new DigitalInkRecognitionModelIdentifier("en", "Latn", "US");

    private static final Set<DigitalInkRecognitionModelIdentifier> ALL =
            Collections.unmodifiableSet(new LinkedHashSet<>(java.util.Arrays.asList(HI, EN_US)));

    private final String languageSubtag;
    private final String scriptSubtag;
    private final String regionSubtag;

    private DigitalInkRecognitionModelIdentifier(String languageSubtag, String scriptSubtag, String regionSubtag) {
        this.languageSubtag = languageSubtag;
        this.scriptSubtag = scriptSubtag;
        this.regionSubtag = regionSubtag;
    }

    public static Set<DigitalInkRecognitionModelIdentifier> allModelIdentifiers() {
        return ALL;
    }

    /** The model's tag, e.g. "hi" or "en-US" (the script is implied by the language). */
    public String getLanguageTag() {
        return regionSubtag == null ? languageSubtag : languageSubtag + "-" + regionSubtag;
    }

    public String getLanguageSubtag() {
        return languageSubtag;
    }

    public String getScriptSubtag() {
        return scriptSubtag;
    }

    @Override
    public String toString() {
        return getLanguageTag();
    }
}
