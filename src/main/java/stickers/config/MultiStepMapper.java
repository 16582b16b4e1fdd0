package stickers.config;

import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.Placeable;

import app.common2.GsonHolder;
import app.remoteconfig.AppConfig;

import com.google.gson.Gson;

import messages.ListAppendReserver2;

import states.InputItem;
import states.InputState;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * mode is fixed at construction and picks which mapping invoke applies. Any value other than 0, 1
 * or 2 takes the default branch.
 */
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
        // x sits in the high 32 bits and y in the low 32, each as float bits. Example:
        // 0x3F800000_40000000 gives (1.0, 2.0).
        long j = ((Offset) t).packedValue;
        return new AnimationVector2D(
            Float.intBitsToFloat((int) (j >> 32)),
            Float.intBitsToFloat((int) (j & 4294967295L)));
      case 2:
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) t;
        return Unit.INSTANCE;
      default:
        // True when there is no first item or its text is blank.
        InputState inputState = (InputState) t;
        InputItem item = (InputItem) CollectionsKt.firstOrNull(inputState.items);
        String str = item != null ? item.text : null;

        if (str != null && StringsKt.isBlank(str)) {
          str = null;
        }
        return str == null;
    }
  }

  /**
   * Suggestions from "quick_message_testing" are merged only when that value is non-empty.
   * Normalizing comes before toList, so the list reflects the merged data.
   */
  private StickerConfig mapToRecord(Object obj) {
    String jsonStr = (String) obj;

    Gson gson = GsonHolder.gson;
    DownloadConfig download = gson.fromJson(jsonStr, new StickerConfigTypeToken());
    String suggestionStr = AppConfig.getString2("quick_message_testing");
    if (suggestionStr.length() > 0) {
      ListAppendReserver2 suggestions = gson.fromJson(suggestionStr, new StickerSuggestionTypeToken());
      download = DownloadConfig.merge(download, suggestions);
    }
    download = download.normalize();
    return new StickerConfig(download, download.toList());
  }
}
