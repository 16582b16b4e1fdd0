package app.ui.actions;

/**
 * One set of sticker suggestions to show in the suggestion strip (for example text stickers for
 * the typed text): what to show, under which group, and whether to open the strip expanded.
 */
public interface SuggestionQuery {
    /** The typed text the suggestions were made for. */
    String getText();

    /** A line shown under the title, or null for none. */
    String getDescription();

    /** The suggestion group, used in requests and analytics (for example "text_stickers"). */
    String getGroup();

    /** True to open the strip expanded, false or null to show it collapsed. */
    Boolean getOpenExpanded();

    String getTitle();
}
