/*
 * Holds one snapshot of what the clipboard list shows and compares snapshots by value. Two states
 * are equal only when their clips, highlighted clip, sending-media set and new-clipboard flag are
 * all equal.
 */
package clipboard.ui;

import clipmodel.ClipListItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Set;

public final class ClipboardListState {
  public final List<ClipListItem> clips;
  public final ClipListItem highlightedClip;
  public final Set<String> clipsSendingMedia;
  public final boolean isNewClipboardEnabled;

  /**
   * clips and the sending set must be non-null, or the constructor throws NullPointerException;
   * highlightedClip may be null when nothing is highlighted. Both collections are stored as
   * passed, so later changes through the caller's references show up in this state.
   */
  public ClipboardListState(List<ClipListItem> list, ClipListItem highlightedClip, Set<String> set, boolean z) {
    if (list == null) {
      throw new NullPointerException("clips is marked non-null but is null");
    }
    if (set == null) {
      throw new NullPointerException("clipsSendingMedia is marked non-null but is null");
    }
    this.clips = list;
    this.highlightedClip = highlightedClip;
    this.clipsSendingMedia = set;
    this.isNewClipboardEnabled = z;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ClipboardListState)) {
      return false;
    }
    ClipboardListState clipboardListState = (ClipboardListState) other;
    if (!Intrinsics.areEqual(clips, clipboardListState.clips)) {
      return false;
    }
    if (!Intrinsics.areEqual(highlightedClip, clipboardListState.highlightedClip)) {
      return false;
    }
    if (!Intrinsics.areEqual(clipsSendingMedia, clipboardListState.clipsSendingMedia)) {
      return false;
    }
    return isNewClipboardEnabled == clipboardListState.isNewClipboardEnabled;
  }

  @Override
  public final int hashCode() {
    int iHashCode = clips.hashCode() * 31;
    ClipListItem clipListItem = highlightedClip;
    // Combines the fields as ((clips·31 + highlighted, or 0 when null)·31 + sending)·31 + 1231 for
    // true or 1237 for false, using the same fields as equals.
    return ((clipsSendingMedia.hashCode() + ((iHashCode + (clipListItem == null ? 0 : clipListItem.hashCode())) * 31)) * 31) + (isNewClipboardEnabled ? 1231 : 1237);
  }

  @Override
  public final String toString() {
    return "ClipboardListState(clips=" + clips + ", highlightedClip=" + highlightedClip + ", clipsSendingMedia=" + clipsSendingMedia + ", isNewClipboardEnabled=" + isNewClipboardEnabled + ")";
  }
}
