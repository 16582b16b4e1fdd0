/*
 * Mutable record of one voice input session. It holds the settings given at construction, a
 * generated recording file name, and flags and text updated as the session goes on. equals,
 * hashCode and toString cover every field except fileName, and hashCode and toString add a
 * constant false isChosenFromAlternates.
 */
package app.quarovo;

import kotlin.jvm.internal.Intrinsics;

public final class QuaroVoModel {
    public final boolean isDesh;
    public final String activePackage;
    public final String fileName;
    public String text;

    public final boolean isEnglish;
    public boolean isCorrected;
    public boolean isInterrupted;
    public boolean isMuted;
    public boolean didKeyboardClose;
    public String correctedText;
    public boolean isRecordingCorrupted;

    public QuaroVoModel(String activePackage, boolean isDesh,
                               boolean isEnglish) {
        this.text = "";
        this.isDesh = isDesh;
        this.activePackage = activePackage;
        this.isEnglish = isEnglish;
        this.isCorrected = false;
        // isInterrupted starts true, unlike the other flags.
        this.isInterrupted = true;
        this.isMuted = false;
        this.didKeyboardClose = false;
        this.correctedText = "";
        this.isRecordingCorrupted = false;
        // The name is the current epoch milliseconds plus .wav when isDesh is set, or .3gp
        // otherwise, e.g. 5000.wav or 5000.3gp. Two models made in the same millisecond share a
        // name.
        this.fileName = System.currentTimeMillis() + (isDesh ? ".wav" : ".3gp");
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // fileName is left out, so two models with the same state but made at different times are
        // equal.
        if (!(o instanceof QuaroVoModel)) return false;
        QuaroVoModel that = (QuaroVoModel) o;
        return isDesh == that.isDesh && Intrinsics.areEqual(activePackage, that.activePackage) && Intrinsics.areEqual(text, that.text) && isEnglish == that.isEnglish && isCorrected == that.isCorrected && isInterrupted == that.isInterrupted  && isMuted == that.isMuted && didKeyboardClose == that.didKeyboardClose && Intrinsics.areEqual(correctedText, that.correctedText) && isRecordingCorrupted == that.isRecordingCorrupted;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the hash codes Boolean gives true and false. text is hashed without a
        // null check, so it must not be null when hashCode runs.
        int result = isDesh ? 1231 : 1237;
        result = 31 * result + (activePackage == null ? 0 : activePackage.hashCode());
        result = 31 * result + text.hashCode();
        result = 31 * result + (isEnglish ? 1231 : 1237);
        result = 31 * result + (isCorrected ? 1231 : 1237);
        result = 31 * result + (isInterrupted ? 1231 : 1237);
        result = 31 * result + (isMuted ? 1231 : 1237);
        result = 31 * result + (didKeyboardClose ? 1231 : 1237);
        result = 31 * result + (correctedText != null ? correctedText.hashCode() : 0);
        result = 31 * result +
                (isRecordingCorrupted ? 1231 : 1237);
        // isChosenFromAlternates is always false
        return 31 * result + 1237;
    }

    @Override
    public final String toString() {
        return "QuaroVoModel(isDesh=" + isDesh + ", activePackage=" + activePackage + ", text=" + text + ", isEnglish=" + isEnglish + ", isCorrected=" + isCorrected + ", isInterrupted=" + isInterrupted + ", isMuted=" + isMuted + ", didKeyboardClose=" + didKeyboardClose + ", correctedText=" + correctedText + ", isRecordingCorrupted=" + isRecordingCorrupted + ", isChosenFromAlternates=false)";
    }
}
