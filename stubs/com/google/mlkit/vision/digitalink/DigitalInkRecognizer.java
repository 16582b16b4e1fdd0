// Stand-in for ML Kit digital ink recognition (com.google.mlkit:digital-ink-recognition), which the
// Maven registry does not serve. The recognizer type only: this build has no recognition engine.
package com.google.mlkit.vision.digitalink;

public interface DigitalInkRecognizer {
}
