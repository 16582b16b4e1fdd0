// Stand-in for ML Kit digital ink recognition (com.google.mlkit:digital-ink-recognition), which the
// Maven registry does not serve. What is known about where the ink was drawn: the text before it
// (required) and, optionally, the writing area.
package com.google.mlkit.vision.digitalink;

public class RecognitionContext {
    private final String preContext;
    private final WritingArea writingArea;

    private RecognitionContext(String preContext, WritingArea writingArea) {
        this.preContext = preContext;
        this.writingArea = writingArea;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String preContext;
        private WritingArea writingArea;

        Builder() {
        }

        public Builder setPreContext(String preContext) {
            this.preContext = preContext;
            return this;
        }

        public Builder setWritingArea(WritingArea writingArea) {
            this.writingArea = writingArea;
            return this;
        }

        /** Throws if no pre-context was set (an empty string is allowed). */
        public RecognitionContext build() {
            if (preContext == null) {
                throw new IllegalStateException("Missing required properties: preContext");
            }
            return new RecognitionContext(preContext, writingArea);
        }
    }
}
