// Stand-in for ML Kit digital ink recognition (com.google.mlkit:digital-ink-recognition), which the
// Maven registry does not serve. The library's internal language-tag matching, which R8 inlined
// into the app's model selection (the public entry is DigitalInkRecognitionModelIdentifier
// .fromLanguageTag): a requested tag is compared with the tags of the known model identifiers.
package com.google.mlkit.vision.digitalink.internal;

import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LanguageTagMatcher {
    private final String language;
    private final String script;
    private final String region;

    /** Parses a BCP 47 tag "language[-Script][-REGION]". */
    public LanguageTagMatcher(String languageTag) {
        String lang = null;
        String scr = null;
        String reg = null;
        for (String part : languageTag.split("[-_]")) {
            if (lang == null) {
                lang = part.toLowerCase(java.util.Locale.ROOT);
            } else if (part.length() == 4 && scr == null) {
                scr = Character.toUpperCase(part.charAt(0)) + part.substring(1).toLowerCase(java.util.Locale.ROOT);
            } else if (reg == null) {
                reg = part.toUpperCase(java.util.Locale.ROOT);
            }
        }
        this.language = lang;
        this.region = reg;
        if (scr == null) {
            // No script given: the script of the first known model of that language is implied.
            for (DigitalInkRecognitionModelIdentifier id : DigitalInkRecognitionModelIdentifier.allModelIdentifiers()) {
                if (id.getLanguageSubtag().equals(lang)) {
                    scr = id.getScriptSubtag();
                    break;
                }
            }
        }
        this.script = scr;
    }

    /** The identifiers among candidates written in the given script. */
    public static List<DigitalInkRecognitionModelIdentifier> forScript(
            String script, Collection<DigitalInkRecognitionModelIdentifier> candidates) {
        List<DigitalInkRecognitionModelIdentifier> result = new ArrayList<>();
        for (DigitalInkRecognitionModelIdentifier id : candidates) {
            if (id.getScriptSubtag() != null && id.getScriptSubtag().equals(script)) {
                result.add(id);
            }
        }
        return result;
    }

    /** The requested or implied script, or null when neither is known. */
    public String getScript() {
        return script;
    }

    /** The script searched second: Han ("Hani") for simplified or traditional Chinese, else null. */
    public String getFallbackScript() {
        return "Hans".equals(script) || "Hant".equals(script) ? "Hani" : null;
    }

    /**
     * How well a model tag matches the request: 0 for another language; otherwise 1, plus 2 when
     * the regions agree (or neither has one), plus 1 when the model has no region.
     */
    public int score(String modelLanguageTag) {
        LanguageTagMatcher model = new LanguageTagMatcher(modelLanguageTag);
        if (language == null || !language.equals(model.language)) {
            return 0;
        }
        int score = 1;
        if (region == null ? model.region == null : region.equals(model.region)) {
            score += 2;
        }
        if (model.region == null) {
            score += 1;
        }
        return score;
    }
}
