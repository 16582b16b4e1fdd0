// Stand-in for ML Kit digital ink recognition (com.google.mlkit:digital-ink-recognition), which the
// Maven registry does not serve. Only the member the app's handwriting controller calls.
package com.google.mlkit.vision.digitalink;

public final class DigitalInkRecognition {
    private DigitalInkRecognition() {
    }

    /** A recognizer for the model in the options. */
    public static DigitalInkRecognizer getClient(DigitalInkRecognizerOptions options) {
        return new Client(options);
    }

    private static final class Client implements DigitalInkRecognizer {
        private final DigitalInkRecognizerOptions options;

        Client(DigitalInkRecognizerOptions options) {
            this.options = options;
        }

        @Override
        public String toString() {
            return "DigitalInkRecognizer(model=" + options.getModel() + ")";
        }
    }
}
