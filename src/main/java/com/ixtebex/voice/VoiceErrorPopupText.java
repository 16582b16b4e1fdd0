/*
 * Holds one popup string in three forms (English, native script and romanized) and returns the one
 * that matches a VoiceLanguage. Equality, hashing and toString cover all three fields, and the
 * JSON key "native" maps to nativeText.
 */
package com.ixtebex.voice;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import app.voice.VoiceLanguage;

import kotlin.NoWhenBranchMatchedException;

@JsonClass(generateAdapter = true)
public final class VoiceErrorPopupText {
  public final String english;
  public final String nativeText;
  public final String romanized;

  public VoiceErrorPopupText(
      @Json(name = "english") String english,
      @Json(name = "native") String nativeString,
      @Json(name = "romanized") String romanized) {
    // Each getClass() call throws NullPointerException on a null argument, so all three fields are
    // non-null. equals and hashCode depend on that.
    english.getClass();
    nativeString.getClass();
    romanized.getClass();
    this.english = english;
    this.nativeText = nativeString;
    this.romanized = romanized;
  }

  public final String getText(VoiceLanguage voiceLanguage) {
    voiceLanguage.getClass();
    switch (voiceLanguage) {
      case NATIVE:
        return this.nativeText;
      // OTHER falls through to the English text, the same as ENGLISH.
      case OTHER:
      case ENGLISH:
        return this.english;
      case ROMANIZED:
        return this.romanized;
      default:
        // Any constant not listed above lands here and throws.
        throw new NoWhenBranchMatchedException();
    }
  }

  /**
   * copy performs the same null checks and always returns a new instance.
   */
  public final VoiceErrorPopupText copy(
      @Json(name = "english") String english,
      @Json(name = "native") String nativeString,
      @Json(name = "romanized") String romanized) {
    english.getClass();
    nativeString.getClass();
    romanized.getClass();
    return new VoiceErrorPopupText(english, nativeString, romanized);
  }

  @Override // java.lang.Object
  public final boolean equals(Object obj) {
    if (this == obj
        || (obj instanceof VoiceErrorPopupText
            && this.english.equals(((VoiceErrorPopupText) obj).english)
            && this.nativeText.equals(((VoiceErrorPopupText) obj).nativeText)
            && this.romanized.equals(((VoiceErrorPopupText) obj).romanized))) {
      return true;
    }
    return false;
  }

  @Override // java.lang.Object
  public final int hashCode() {
    int hashCode = this.english.hashCode();
    // The result is ((english*31)+native)*31+romanized. For example, with field hashes 1, 2 and 3
    // it gives (31+2)*31+3 = 1026.
    return this.romanized.hashCode() + (hashCode * 31 + this.nativeText.hashCode()) * 31;
  }

  @Override // java.lang.Object
  public final String toString() {
    return "VoiceErrorPopupText(english=" + this.english + ", native=" + this.nativeText + ", romanized="
        + this.romanized + ")";
  }
}
