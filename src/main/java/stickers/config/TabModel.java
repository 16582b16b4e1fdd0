/*
 * Describes a sticker tab by name, id, and whether it is live and comes from the network, with two
 * value classes. PreloadedTab is for local tabs and always reports not network-sourced; NetworkTab
 * always reports network-sourced and adds rank, source tag and overlay animation.
 * StickerConfigRepository builds three PreloadedTabs and matches category ids against their ids.
 * Both classes compare and hash over all their fields and list them in toString.
 */
package stickers.config;

import kotlin.jvm.internal.Intrinsics;

import keyboard.overlay.KeyboardOverlayAnimation;

public interface TabModel {
  String getName();

  String getId();

  boolean isLiveTab();

  boolean isNetworkSourced();

  /**
   * Equal when name, id and isLiveTab match. name and id must be non-null, since equals and
   * hashCode call methods on them.
   */
  final class PreloadedTab implements TabModel {

    public final String name;

    public final String id;

    public final boolean isLiveTab;

    public PreloadedTab(String name, String id, boolean isLiveTab) {
      this.name = name;
      this.id = id;
      this.isLiveTab = isLiveTab;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof PreloadedTab)) {
        return false;
      }
      PreloadedTab other = (PreloadedTab) obj;
      return name.equals(other.name)
          && id.equals(other.id)
          && (isLiveTab == other.isLiveTab);
    }

    @Override
    public int hashCode() {
      // Folds in a constant -1 as a fourth field after 1231 or 1237, the Boolean hash values:
      // ((h(name) × 31 + h(id)) × 31 + 1231) × 31 - 1 for a live tab.
      return (((name.hashCode() * 31 + id.hashCode()) * 31 + (isLiveTab ? 1231 : 1237)) * 31)
          + -1;
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder("PreloadedTab(name=");
      sb.append(name);
      sb.append(", id=");
      sb.append(id);
      sb.append(", isLiveTab=");
      sb.append(isLiveTab);
      // Always prints rank=-1, the same constant that hashCode folds in; the class has no rank
      // field.
      sb.append(", rank=-1)");
      return sb.toString();
    }

    @Override
    public String getName() {
      return name;
    }

    @Override
    public String getId() {
      return id;
    }

    @Override
    public boolean isLiveTab() {
      return isLiveTab;
    }

    @Override
    public boolean isNetworkSourced() {
      // Local tabs always report false; StickerConfigRepository.Companion tells them apart by id
      // instead.
      return false;
    }
  }

  final class NetworkTab implements TabModel {
    public final String name;
    public final String id;
    public final int rank;
    public final boolean isLiveTabFlag;
    public final String sourceTag;
    public final KeyboardOverlayAnimation keyboardOverlayAnimation;

    public NetworkTab(
        String name,
        String id,
        int rank,
        boolean isLiveTab,
        String sourceTag,
        KeyboardOverlayAnimation keyboardOverlayAnimation) {
      this.name = name;
      this.id = id;
      this.rank = rank;
      this.isLiveTabFlag = isLiveTab;
      this.sourceTag = sourceTag;
      this.keyboardOverlayAnimation = keyboardOverlayAnimation;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof NetworkTab)) {
        return false;
      }
      NetworkTab other = (NetworkTab) obj;
      // Intrinsics.areEqual is a null-safe equals, so a null sourceTag or animation compares equal
      // only to another null.
      return Intrinsics.areEqual(name, other.name)
          && Intrinsics.areEqual(id, other.id)
          && rank == other.rank
          && isLiveTabFlag == other.isLiveTabFlag
          && Intrinsics.areEqual(sourceTag, other.sourceTag)
          && Intrinsics.areEqual(keyboardOverlayAnimation, other.keyboardOverlayAnimation);
    }

    @Override
    public int hashCode() {
      // Fields are folded in order: name, id, rank, live flag, source tag, animation. A null
      // source tag or animation adds 0, but a null name or id throws here even though equals
      // tolerates it.
      return (((((((name.hashCode() * 31 + id.hashCode()) * 31 + rank) * 31)
                      + (isLiveTabFlag ? 1231 : 1237))
                  * 31)
              + (sourceTag != null ? sourceTag.hashCode() : 0))
          * 31)
          + (keyboardOverlayAnimation != null ? keyboardOverlayAnimation.hashCode() : 0);
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder("NetworkTab(name=");
      sb.append(name);
      sb.append(", id=");
      sb.append(id);
      sb.append(", rank=");
      sb.append(rank);
      sb.append(", isLiveTab=");
      sb.append(isLiveTabFlag);
      sb.append(", sourceTag=");
      sb.append(sourceTag);
      sb.append(", keyboardOverlayAnimation=");
      sb.append(keyboardOverlayAnimation);
      sb.append(")");
      return sb.toString();
    }

    @Override
    public String getName() {
      return name;
    }

    @Override
    public String getId() {
      return id;
    }

    @Override
    public boolean isLiveTab() {
      return isLiveTabFlag;
    }

    @Override
    public boolean isNetworkSourced() {
      // Always true for this class.
      return true;
    }

    /**
     * A search tab opened from an analytics origin code, which becomes its source tag (search
     * previews are built this way, with the query as name and the preview type as id).
     */
    public NetworkTab(
        String name,
        String id,
        int rank,
        boolean isLiveTab,
        int origin,
        KeyboardOverlayAnimation keyboardOverlayAnimation) {
      // The origin code becomes the source tag in decimal, so 7 becomes "7".
      this(name, id, rank, isLiveTab, String.valueOf(origin), keyboardOverlayAnimation);
    }

    /** The preview type of a search tab ("search_preview", ...), which is its id. */
    public String getType() {
      return id;
    }

    /** The searched text of a search tab, which is its name. */
    public String getQuery() {
      return name;
    }

    public int getPosition() {
      // The position is the tab's rank.
      return rank;
    }

    /** Where the tab was opened from (its source tag). */
    public String getOrigin() {
      return sourceTag;
    }
  }
}
