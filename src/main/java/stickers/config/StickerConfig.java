/*
 * An immutable pair of a download config and its suggestion list, compared by value.
 */
package stickers.config;

import java.util.ArrayList;

public final class StickerConfig {

  public final DownloadConfig network;

  public final ArrayList suggestions;

  public StickerConfig(DownloadConfig network, ArrayList suggestions) {
    this.network = network;
    this.suggestions = suggestions;
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof StickerConfig) {
        StickerConfig other = (StickerConfig) obj;
        // Both fields must be non-null: equals and hashCode call methods on them, and a null field
        // throws NullPointerException.
        return network.equals(other.network)
            && suggestions.equals(other.suggestions);
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hash is 31 × network hash + suggestions hash.
    return suggestions.hashCode()
        + (network.hashCode() * 31);
  }

  @Override
  public String toString() {
    return "StickerConfig(network="
        + network
        + ", suggestions="
        + suggestions
        + ")";
  }
}
