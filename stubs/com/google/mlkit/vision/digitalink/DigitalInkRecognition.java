// Stand-in for ML Kit digital ink recognition (com.google.mlkit:digital-ink-recognition), which the
// Maven registry does not serve. Only the member the app's handwriting controller calls; its
// recognizer reads the downloaded model (InkModelStore) and matches the ink's strokes to its shapes
// (StrokeMatcher). Before the download, recognition fails with ML Kit's NOT_FOUND error.
package com.google.mlkit.vision.digitalink;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.digitalink.internal.InkModelStore;
import com.google.mlkit.vision.digitalink.internal.StrokeMatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
            try {
                StrokeMatcher matcher = new StrokeMatcher(InkModelStore.read(
                        MlKitContext.getInstance().getApplicationContext(), options.getModel()));
                List<float[]> strokes = new ArrayList<>();
                for (Ink.Stroke stroke : ink.getStrokes()) {
                    float[] xy = new float[stroke.getPoints().size() * 2];
                    for (int i = 0; i < stroke.getPoints().size(); i++) {
                        xy[i * 2] = stroke.getPoints().get(i).getX();
                        xy[i * 2 + 1] = stroke.getPoints().get(i).getY();
                    }
                    strokes.add(xy);
                }
                List<RecognitionCandidate> candidates = new ArrayList<>();
                for (Map.Entry<String, Float> found : matcher.match(strokes)) {
                    candidates.add(new RecognitionCandidate(found.getKey(), found.getValue()));
                }
                return Tasks.forResult(new RecognitionResult(candidates));
            } catch (MlKitException e) {
                return Tasks.forException(e);
            }
        }

        @Override
        public void close() {
            // Nothing else is held: the model is read for each recognition.
            closed = true;
        }

        @Override
        public String toString() {
            return "DigitalInkRecognizer(model=" + options.getModel() + ")";
        }
    }
}
