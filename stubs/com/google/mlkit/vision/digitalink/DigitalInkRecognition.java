// Stand-in for ML Kit digital ink recognition (com.google.mlkit:digital-ink-recognition), which the
// Maven registry does not serve. Only the member the app's handwriting controller calls; its
// recognizer has no engine, so every recognition fails with ML Kit's UNAVAILABLE error.
package com.google.mlkit.vision.digitalink;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;

public final class DigitalInkRecognition {
    private DigitalInkRecognition() {
    }

    /** A recognizer for the model in the options. */
    public static DigitalInkRecognizer getClient(DigitalInkRecognizerOptions options) {
        return new Client(options);
    }

    private static final class Client implements DigitalInkRecognizer {
        private final DigitalInkRecognizerOptions options;
        private volatile boolean closed;

        Client(DigitalInkRecognizerOptions options) {
            this.options = options;
        }

        @Override
        public Task<RecognitionResult> recognize(Ink ink, RecognitionContext context) {
            if (closed) {
                throw new IllegalStateException("Recognizer has been closed");
            }
            return Tasks.forException(new MlKitException(
                    "Digital ink recognition is not available in this build", MlKitException.UNAVAILABLE));
        }

        @Override
        public void close() {
            // Nothing else is held: the stand-in loads no model.
            closed = true;
        }

        @Override
        public String toString() {
            return "DigitalInkRecognizer(model=" + options.getModel() + ")";
        }
    }
}
