/*
 * Defines six writing-assistant actions, each holding a result subtitle string resource, an icon
 * drawable, an options-bar title resource and fixed English hint and example text. Moshi reads and
 * writes each constant by its @Json name, such as "proof_read", rather than by its constant name.
 * The two lists pick which options appear where: the bar shows five and leaves out Professional,
 * while the panel shows all six. The analytics getters switch on ordinal(), so they rely on the
 * order in which the constants are declared.
 */
package com.ixtebex.writingassistant;

import com.clusterdev.hindikeyboard.R;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import app.eventname.AnalyticsEvent;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@JsonClass(generateAdapter = false)
public enum WritingAssistantOption {
  /**
   * Arguments are positional in constructor order: result subtitle, icon, bar title, example
   * title, hint, example input, example output.
   */
  @Json(name = "proof_read")
  ProofRead(
      R.string.writing_assistant_result_grammar_corrected,
      R.drawable.ic_proof_read,
      R.string.writing_assistant_option_check_grammar,
      "Fix your grammar",
      "Type something that you want me to proofread.",
      "The file was send yesterday but no response.",
      "The file was sent yesterday, but there has been no response."),
  @Json(name = "rephrase")
  Rephrase(
      R.string.writing_assistant_result_rephrased,
      R.drawable.ic_rephrase,
      R.string.writing_assistant_option_rephrase,
      "Rephrase your sentence",
      "Type something that you want me to rephrase.",
      "Yesterday I went to the office late.",
      "I reached the office late yesterday."),
  /**
   * Professional and Friendly pass the same icon and bar title resources, so in the bar they
   * differ only by their result subtitle and example text.
   */
  @Json(name = "professional")
  Professional(
      R.string.writing_assistant_result_professional_tone,
      R.drawable.ic_change_tone,
      R.string.writing_assistant_option_change_tone,
      "Change to professional tone",
      "Type something that you want me to make it sound professional.",
      "Send the report by today.",
      "Please share the report by the end of today."),
  @Json(name = "friendly")
  Friendly(
      R.string.writing_assistant_result_friendly_tone,
      R.drawable.ic_change_tone,
      R.string.writing_assistant_option_change_tone,
      "Change to friendly tone",
      "Type something that you want me to make it sound friendly.",
      "Call me when you’re free.",
      "Hey! Call me whenever you’re free."),
  @Json(name = "expand")
  ExpandText(
      R.string.writing_assistant_result_lengthened,
      R.drawable.ic_expand_text,
      R.string.writing_assistant_option_make_longer,
      "Expand your text",
      "Type something that you want me to expand.",
      "The issue is resolved.",
      "The issue is resolved and no further action is needed."),
  @Json(name = "shorten")
  ShortenText(
      R.string.writing_assistant_result_shortened,
      R.drawable.ic_shorten_text,
      R.string.writing_assistant_option_shorten,
      "Shorten your text",
      "Type something that you want me to shorten.",
      "I would like to request you to kindly review the attached document.",
      "Please review the attached document.");

  /**
   * Built once from values() at class load and returned unchanged by getEntries().
   */
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static final Companion Companion = new Companion();

  /** Options to show in options bar. */
  public static final List<WritingAssistantOption> OPTIONS_BAR_OPTIONS =
      CollectionsKt.listOf(
          new WritingAssistantOption[] {
            WritingAssistantOption.ProofRead,
            WritingAssistantOption.Rephrase,
            WritingAssistantOption.ExpandText,
            WritingAssistantOption.Friendly,
            WritingAssistantOption.ShortenText
          });
  /** Options to show in writing assistant option panel. */
  static final List<WritingAssistantOption> OPTIONS =
      CollectionsKt.listOf(
          new WritingAssistantOption[] {
            WritingAssistantOption.ProofRead,
            WritingAssistantOption.Rephrase,
            WritingAssistantOption.ExpandText,
            WritingAssistantOption.Friendly,
            WritingAssistantOption.Professional,
            WritingAssistantOption.ShortenText
          });

  /**
   * The fields are declared in a different order from the constructor parameters; the assignments
   * below match them by name, not by position.
   */
  private final int barTitle;
  private final String exampleFrom;
  private final String exampleTitle;
  private final String exampleTo;
  private final String hintText;
  private final int icon;
  private final int resultSubTitle;

  WritingAssistantOption(
      int resultSubTitle,
      int icon,
      int barTitle,
      String exampleTitle,
      String hintText,
      String exampleFrom,
      String exampleTo) {
    this.resultSubTitle = resultSubTitle;
    this.icon = icon;
    this.barTitle = barTitle;
    this.exampleTitle = exampleTitle;
    this.hintText = hintText;
    this.exampleFrom = exampleFrom;
    this.exampleTo = exampleTo;
  }

  public static EnumEntries<WritingAssistantOption> getEntries() {
    return $ENTRIES;
  }

  public final int getBarTitle() {
    return barTitle;
  }

  public final String getExampleFrom() {
    return exampleFrom;
  }

  public final String getExampleTitle() {
    return exampleTitle;
  }

  public final String getExampleTo() {
    return exampleTo;
  }

  public final String getHintText() {
    return hintText;
  }

  public final int getIcon() {
    return icon;
  }

  public final AnalyticsEvent getOptionClickedEvent() {
    // Ordinals follow declaration order: 0 ProofRead, 1 Rephrase, 2 Professional, 3 Friendly, 4
    // ExpandText, 5 ShortenText. For example, Friendly has ordinal 3 and maps to
    // AI_FRIENDLY_OPTION_CLICKED. Reordering the constants without updating these cases would log
    // the wrong event. With six constants the default branch cannot be reached.
    switch (this.ordinal()) {
      case 0:
        AnalyticsEvent event3 = AnalyticsEvent.AI_PROOFREAD_OPTION_CLICKED;
        return event3;
      case 1:
        AnalyticsEvent event2 = AnalyticsEvent.AI_REPHRASE_OPTION_CLICKED;
        return event2;
      case 2:
        AnalyticsEvent event1 = AnalyticsEvent.AI_PROFESSIONAL_OPTION_CLICKED;
        return event1;
      case 3:
        AnalyticsEvent event5 = AnalyticsEvent.AI_FRIENDLY_OPTION_CLICKED;
        return event5;
      case 4:
        AnalyticsEvent event4 = AnalyticsEvent.AI_EXPAND_OPTION_CLICKED;
        return event4;
      case 5:
        AnalyticsEvent event6 = AnalyticsEvent.AI_SHORTEN_OPTION_CLICKED;
        return event6;
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  public final String getRawEventSuffix() {
    switch (this.ordinal()) {
      case 0:
        return "proofread";
      case 1:
        return "rephrase";
      case 2:
        return "professional";
      case 3:
        return "friendly";
      case 4:
        return "expand";
      case 5:
        return "shorten";
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  public final int getResultSubTitle() {
    return resultSubTitle;
  }

  /**
   * Uses the same ordinal-to-option mapping as getOptionClickedEvent, so both switches must change
   * together if constants are added or reordered.
   */
  public final AnalyticsEvent getSuggestionUsedEvent() {
    switch (this.ordinal()) {
      case 0:
        AnalyticsEvent event3 = AnalyticsEvent.AI_PROOFREAD_SUGGESTION_USED;
        return event3;
      case 1:
        AnalyticsEvent event2 = AnalyticsEvent.AI_REPHRASE_SUGGESTION_USED;
        return event2;
      case 2:
        AnalyticsEvent event1 = AnalyticsEvent.AI_PROFESSIONAL_SUGGESTION_USED;
        return event1;
      case 3:
        AnalyticsEvent event5 = AnalyticsEvent.AI_FRIENDLY_SUGGESTION_USED;
        return event5;
      case 4:
        AnalyticsEvent event4 = AnalyticsEvent.AI_EXPAND_SUGGESTION_USED;
        return event4;
      case 5:
        AnalyticsEvent event6 = AnalyticsEvent.AI_SHORTEN_SUGGESTION_USED;
        return event6;
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  /**
   * Holds no members; the static Companion field exposes a single instance of it.
   */
  public static final class Companion {}
}
