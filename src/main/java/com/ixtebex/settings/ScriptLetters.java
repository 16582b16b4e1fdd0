package com.ixtebex.settings;

/**
 * Tells whether a code point belongs to a keyboard script, by the script indices that
 * LanguageScripts.getScriptIndex() returns. Vowel signs and other marks of the script count as
 * letters, so a word in that script is not split at them.
 */
public final class ScriptLetters {
  private ScriptLetters() {}

  /** An index LanguageScripts never returns falls back to Character.isLetter. */
  public static boolean isLetter(int codePoint, int scriptIndex) {
    final Character.UnicodeScript script;
    try {
      script = Character.UnicodeScript.of(codePoint);
    } catch (IllegalArgumentException e) {
      return false;
    }
    switch (scriptIndex) {
      case 0:
        return script == Character.UnicodeScript.ARABIC;
      case 2:
        return script == Character.UnicodeScript.BENGALI;
      case 3:
        return script == Character.UnicodeScript.CYRILLIC;
      case 4:
        return script == Character.UnicodeScript.DEVANAGARI;
      case 8:
        return script == Character.UnicodeScript.KANNADA;
      case 12:
        return script == Character.UnicodeScript.MALAYALAM;
      case 14:
        return script == Character.UnicodeScript.SINHALA;
      case 15:
        return script == Character.UnicodeScript.TAMIL;
      case 16:
        return script == Character.UnicodeScript.TELUGU;
      case 18:
        return script == Character.UnicodeScript.ETHIOPIC;
      case 19:
        return script == Character.UnicodeScript.HAN;
      case 20:
        return script == Character.UnicodeScript.GUJARATI;
      case 21:
        return script == Character.UnicodeScript.HIRAGANA
            || script == Character.UnicodeScript.KATAKANA
            || script == Character.UnicodeScript.HAN;
      case 22:
        return script == Character.UnicodeScript.ORIYA;
      case 23:
        return script == Character.UnicodeScript.GURMUKHI;
      case 24:
        // Vietnamese is written in Latin letters with diacritics.
        return script == Character.UnicodeScript.LATIN;
      default:
        return Character.isLetter(codePoint);
    }
  }
}
