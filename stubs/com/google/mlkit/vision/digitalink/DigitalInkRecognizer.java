// Stand-in for ML Kit digital ink recognition (com.google.mlkit:digital-ink-recognition), which the
// Maven registry does not serve. The recognizer type; DigitalInkRecognition's client matches the
// ink's strokes to the downloaded model's shapes, and closing only releases the recognizer.
package com.google.mlkit.vision.digitalink;

import com.google.android.gms.tasks.Task;

public interface DigitalInkRecognizer extends java.io.Closeable {
    /**
     * Recognizes the ink, using the text before it and the writing area in context. Throws
     * IllegalStateException once the recognizer has been closed.
     */
    Task<RecognitionResult> recognize(Ink ink, RecognitionContext context);

    /** Releases the recognizer. */
    @Override
    void close();
}
