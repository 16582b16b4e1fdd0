package app.feedback

import androidx.compose.runtime.staticCompositionLocalOf

/** A view that plays the key sound and vibration for the taps inside its composition. */
interface AudioHapticFeedbackHost {
    val performAudioHapticFeedback: () -> Unit
}

/** The host of the current composition; null where taps give no feedback. */
val AudioHapticFeedback = staticCompositionLocalOf<AudioHapticFeedbackHost?> { null }
