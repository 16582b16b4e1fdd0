// Stand-in for ML Kit digital ink recognition (com.google.mlkit:digital-ink-recognition), which the
// Maven registry does not serve. One recognition alternative.
package com.google.mlkit.vision.digitalink;

public class RecognitionCandidate {
    private final String text;
    private final Float score;

    RecognitionCandidate(String text, Float score) {
        this.text = text;
        this.score = score;
    }

    public String getText() {
        return text;
    }

    /** Lower is more likely; null for models that give no scores. */
    public Float getScore() {
        return score;
    }
}
