// Stand-in for ML Kit digital ink recognition (com.google.mlkit:digital-ink-recognition), which the
// Maven registry does not serve. The ink types only; the app keeps an Ink.Builder for the current
// drawing.
package com.google.mlkit.vision.digitalink;

public class Ink {
    private Ink() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        Builder() {
        }
    }
}
