/*
 * A Function1 whose behaviour is picked by the mode given at construction. Mode 0 turns a sticker
 * config JSON string into a StickerConfig; StickerConfigRepository's cache uses this mode. Mode 1
 * converts an Offset and mode 2 returns Unit. Any other mode reports whether an InputState has no
 * usable first item text. The argument must have the type its mode expects, or the cast throws.
 */
package stickers.config;

import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.Placeable;

import app.common2.GsonHolder;
import app.remoteconfig.AppConfig;

import com.google.gson.Gson;

import java.util.List;

import states.InputItem;
import states.InputState;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public class MultiStepMapper implements Function1 {

  public final int mode;

  public MultiStepMapper(int mode) {
    this.mode = mode;
  }

  @Override
  public final Object invoke(Object t) {
    switch (this.mode) {
      case 0:
        return mapToRecord(t);
      case 1:
        // An Offset becomes an AnimationVector2D of its x and y, through Compose's own converter
        // because the packed value is not reachable from Java.
        return VectorConvertersKt.getVectorConverter(Offset.Companion).getConvertToVector().invoke((Offset) t);
      case 2:
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) t;
        return Unit.INSTANCE;
      default:
        InputState inputState = (InputState) t;
        InputItem item = (InputItem) CollectionsKt.firstOrNull(inputState.items);
        String str = item != null ? item.text : null;

        // Blank text counts as missing, so the result is true for no items, null text or
        // whitespace only: "  " gives true and "a" gives false.
        if (str != null && StringsKt.isBlank(str)) {
          str = null;
        }
        return str == null;
    }
  }

  private StickerConfig mapToRecord(Object obj) {
    String jsonStr = (String) obj;

    Gson gson = GsonHolder.gson;
    // The token subclass gives Gson DownloadConfig as its target type.
    DownloadConfig download = gson.fromJson(jsonStr, new StickerConfigTypeToken());
    // A non-empty quick_message_testing value is parsed as a list and merged into the config; an
    // empty one is skipped. A null value would throw on length().
    String suggestionStr = AppConfig.getString2("quick_message_testing");
    if (suggestionStr.length() > 0) {
      List<Object> suggestions = gson.fromJson(suggestionStr, new StickerSuggestionTypeToken());
      download = DownloadConfig.merge(download, suggestions);
    }
    // The normalized config is kept, and its list form becomes the suggestions.
    download = download.normalize();
    return new StickerConfig(download, download.toList());
  }
}
