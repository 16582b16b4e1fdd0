/*
 * Holds one popup's three texts as an immutable value. The constructor rejects any null part with
 * a NullPointerException that names the part. Equality, the hash code and the string form all
 * cover the same three fields.
 */
package com.ixtebex.voice;

import com.squareup.moshi.JsonClass;

import java.util.Objects;

/**
 * A remotely configured popup for one voice error: its title, subtitle and button text, each in
 * the three forms of VoiceErrorPopupText. Read and written by VoiceErrorPopupConfigJsonAdapter.
 */
@JsonClass(generateAdapter = true)
public final class VoiceErrorPopupConfig {
    public final VoiceErrorPopupText title;
    public final VoiceErrorPopupText subtitle;
    public final VoiceErrorPopupText button;

    public VoiceErrorPopupConfig(VoiceErrorPopupText title, VoiceErrorPopupText subtitle, VoiceErrorPopupText button) {
        this.title = Objects.requireNonNull(title, "title");
        this.subtitle = Objects.requireNonNull(subtitle, "subtitle");
        this.button = Objects.requireNonNull(button, "button");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // This also returns false for null, and because the class is final, no subclass can make
        // equality asymmetric.
        if (!(other instanceof VoiceErrorPopupConfig)) {
            return false;
        }
        VoiceErrorPopupConfig that = (VoiceErrorPopupConfig) other;
        // The constructor guarantees that the fields are non-null, so their own equals can be
        // called directly.
        return title.equals(that.title) && subtitle.equals(that.subtitle) && button.equals(that.button);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, subtitle, button);
    }

    @Override
    public String toString() {
        return "VoiceErrorPopupConfig(title=" + title + ", subtitle=" + subtitle + ", button=" + button + ")";
    }
}
