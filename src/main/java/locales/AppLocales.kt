package locales

import java.util.Locale

/** Locales the keyboard works in. */
object AppLocales {
  /**
   * The locale of the English (Latin letter) typing, used for the English dictionaries and the
   * words the user's English typing adds to them.
   */
  @JvmStatic val locale: Locale = Locale("en", "IN")
}
