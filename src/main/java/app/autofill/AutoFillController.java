/*
 * Holds the keyboard's current list of inline autofill suggestions in an observable state value
 * and keeps their views in step with it. `clearSuggestions` detaches every suggestion view, resets
 * the state to the empty set and tells the keyboard service. `setHidden` flips the visibility of
 * the views already in the list. `logUsage` sends a usage event with details of the suggestion and
 * the app being edited; the click and long-click handlers call it. `AutoFillSizes` is a value
 * holder for suggestion view dimensions and colours.
 */
package app.autofill;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.util.Size;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InlineSuggestionInfo;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;

import app.events.KeyboardService;

import app.ui.extensions.ViewExtensionsKt;

import com.google.protobuf.r1_2;

import flow.util.ArrayUtils;

import keyboard.input.Analytics;

import layouts.LayoutSet;
import layouts.impl.EmptyLayoutSet;

import runtime.MutableValue;
import runtime.StateFactory;

import style.StyleBuilder;

import work.JobHandle;

public final class AutoFillController {
  public final KeyboardService inputConnection;
  /**
   * Observable state holding a `LayoutSet` of `AutoFillSuggestion`; it starts as the shared empty
   * set, and `getSuggestions` casts whatever is stored back to that type.
   */
  public final MutableValue suggestions = StateFactory.newState(EmptyLayoutSet.EMPTY);

  public AutoFillSizes sizes;

  public JobHandle job;

  public boolean hidden;

  public AutoFillController(KeyboardService inputConnection) {
    this.inputConnection = inputConnection;
  }

  @SuppressLint("RestrictedApi")
  public static void resetLayoutPadding(StyleBuilder builder) {
    // Writes four zeros under both keys into the builder's bundle, so the margin and padding
    // entries carry no offset.
    builder.bundle.putIntArray("layout_margin", new int[] {0, 0, 0, 0});
    builder.bundle.putIntArray("padding", new int[] {0, 0, 0, 0});
  }

  public void clearSuggestions() {
    // Returning early on an empty set means `onAutoFillCleared` is only sent when there was
    // something to clear.
    if (getSuggestions().isEmpty()) {
      return;
    }
    for (AutoFillSuggestion suggestion : getSuggestions()) {
      // Views are detached before the state is replaced, so no view from the old set stays
      // attached once the new empty set is published.
      ViewExtensionsKt.removeFromParent(suggestion.view);
    }
    suggestions.setValue(EmptyLayoutSet.EMPTY);
    inputConnection.onAutoFillCleared();
  }

  /**
   * Value class: equality and hash cover all six fields. `equals` calls `equals` on the tint and
   * both sizes, so a null in any of them throws when compared.
   */
  public static final class AutoFillSizes {
    public final int viewHeight;
    public final int viewMinWidth;
    public final int viewMaxWidth;
    public final ColorStateList primaryTextColorTint;
    public final Size minSize, maxSize;

    public AutoFillSizes(
        int viewHeight,
        int viewMinWidth,
        int viewMaxWidth,
        ColorStateList primaryTextColorTint,
        Size minSize,
        Size maxSize) {
      this.viewHeight = viewHeight;
      this.viewMinWidth = viewMinWidth;
      this.viewMaxWidth = viewMaxWidth;
      this.primaryTextColorTint = primaryTextColorTint;
      this.minSize = minSize;
      this.maxSize = maxSize;
    }

    @Override
    public final boolean equals(Object o) {
      if (this != o) {
        if (o instanceof AutoFillSizes) {
          AutoFillSizes other = (AutoFillSizes) o;
          if (viewHeight == other.viewHeight
              && viewMinWidth == other.viewMinWidth
              && viewMaxWidth == other.viewMaxWidth
              && primaryTextColorTint.equals(other.primaryTextColorTint)
              && minSize.equals(other.minSize)
              && maxSize.equals(other.maxSize)) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      // Fields are folded with the factor 31; e.g. height 1, min width 2 and max width 3 give
      // ((1*31+2)*31+3)*31 = 31806 before the tint, min size and max size hashes are folded in.
      // Overflow simply wraps.
      int result = ((viewHeight * 31 + viewMinWidth) * 31 + viewMaxWidth) * 31;
      int withTint = (primaryTextColorTint.hashCode() + result) * 31;
      int withMinSize = (minSize.hashCode() + withTint) * 31;
      return maxSize.hashCode() + withMinSize;
    }

    @Override
    public final String toString() {
      // The helper's result is then extended with the remaining fields and a closing parenthesis,
      // giving one `AutoFillSizes(...)` line that lists every field.
      return r1_2.b(
              viewHeight,
              viewMinWidth,
              "AutoFillSizes(autoFillSuggestionViewHeight=",
              ", autoFillSuggestionViewMinWidth=",
              ", autoFillSuggestionViewMaxWidth=")
          .append(viewMaxWidth)
          .append(", primaryTextColorTintColor=")
          .append(primaryTextColorTint)
          .append(", minSize=")
          .append(minSize)
          .append(", maxSize=")
          .append(maxSize)
          .append(")")
          .toString();
    }
  }

  public LayoutSet<AutoFillSuggestion> getSuggestions() {
    return (LayoutSet<AutoFillSuggestion>) suggestions.getValue();
  }

  public void setHidden(boolean hidden) {
    // Repeated calls with the same value do nothing, so views are only touched on a real change.
    if (this.hidden == hidden) return;

    this.hidden = hidden;
    for (AutoFillSuggestion suggestion : getSuggestions()) {
      // Only views in the current set are updated; INVISIBLE keeps each view's space in the
      // layout, unlike GONE.
      suggestion.view.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }
  }

  public static void logUsage(AutoFillController controller, InlineSuggestionInfo suggestionInfo) {
    AnalyticsEvent event = AnalyticsEvent.AUTOFILL_SUGGESTION_USED;
    // The same event is logged twice: here with no item, then below with the key/value details.
    AnalyticsLogger.logEventWithItem(event, null, null);

    EditorInfo editorInfo = controller.inputConnection.getCurrentInputEditorInfo();
    // A missing editor info or package name is sent as an empty string.
    String packageName = editorInfo != null ? editorInfo.packageName : null;
    if (packageName == null) packageName = "";

    String source;
    // Source and type constants other than the two handled ones are reported as "unknown".
    switch (suggestionInfo.getSource()) {
      case InlineSuggestionInfo.SOURCE_PLATFORM:
        source = "platform";
        break;
      case InlineSuggestionInfo.SOURCE_AUTOFILL:
        source = "autofill";
        break;
      default:
        source = "unknown";
    }

    String type;
    switch (suggestionInfo.getType()) {
      case InlineSuggestionInfo.TYPE_ACTION:
        type = "action";
        break;
      case InlineSuggestionInfo.TYPE_SUGGESTION:
        type = "suggestion";
        break;
      default:
        type = "unknown";
    }

    String pinned = String.valueOf(suggestionInfo.isPinned());
    // Autofill hints may be null; they are then sent as an empty string rather than joined.
    String[] hints = suggestionInfo.getAutofillHints();

    Analytics.logEvent(
        event,
        "used_in_app",
        packageName,
        "source",
        source,
        "type",
        type,
        "pinned",
        pinned,
        "hints",
        hints != null ? ArrayUtils.joinToString(62, hints) : "");
  }
}
