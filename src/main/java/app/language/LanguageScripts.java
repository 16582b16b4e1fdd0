/*
 * Maps the build's AppFlavor to language-specific settings: which word predictor to use and a
 * fixed script index. Both methods read AppFlavor.CURRENT_FLAVOR and keep no state, so a given
 * build always gets the same results.
 */
package app.language;

import app.common2.AppFlavor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class LanguageScripts {

  public enum PredictorType {
    AOSP,
    NATIVE_LAYOUT_PREDICTOR,
    NONE;

    private static final EnumEntries<PredictorType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PredictorType> getEntries() {
      return ENTRIES;
    }
  }

  /**
   * Only the RUSSIAN flavor gets AOSP and every other flavor gets NATIVE_LAYOUT_PREDICTOR, so NONE
   * is never returned here.
   */
  public static final PredictorType getPredictorType() {
    if (AppFlavor.CURRENT_FLAVOR == AppFlavor.RUSSIAN) {
      return PredictorType.AOSP;
    } else {
      return PredictorType.NATIVE_LAYOUT_PREDICTOR;
    }
  }

  public static final int getScriptIndex() {
    // Several flavors share an index: HINDI, MARATHI, NEPALI and SANSKRIT all give 4, ARABIC and
    // URDU give 0, and TIGRINYA and AMHARIC give 18. A flavor that is not listed throws
    // NoWhenBranchMatchedException.
    return switch (AppFlavor.CURRENT_FLAVOR) {
      case ODIA -> 22;
      case BANGLA -> 2;
      case RUSSIAN -> 3;
      case CHINESE -> 19;
      case ARABIC -> 0;
      case TAMIL -> 15;
      case TELUGU -> 16;
      case URDU -> 0;
      case MALAYALAM -> 12;
      case PUNJABI -> 23;
      case KANNADA -> 8;
      case GUJARATI -> 20;
      case TIGRINYA -> 18;
      case SINHALA -> 14;
      case AMHARIC -> 18;
      case HINDI -> 4;
      case MARATHI -> 4;
      case NEPALI -> 4;
      case SANSKRIT -> 4;
      case VIETNAMESE -> 24;
      case JAPANESE -> 21;
      default -> {
        throw new kotlin.NoWhenBranchMatchedException();
      }
    };
  }
}
