// Stand-in for ML Kit digital ink recognition (com.google.mlkit:digital-ink-recognition), which the
// Maven registry does not serve. The model type only; the app builds it through ModelManager.
package com.google.mlkit.vision.digitalink;

public class DigitalInkRecognitionModel {
}
