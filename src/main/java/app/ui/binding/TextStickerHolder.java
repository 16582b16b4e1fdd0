/*
 * Holds a text sticker's container, sticker view and overlay view. The no-argument constructor
 * instead makes the container a new empty GrowableCollection and leaves both views null until
 * assigned, which is possible because those two fields are not final.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixtebex.stickers.types.textsticker.view.TextStickerView;

import collections.GrowableCollection;
import collections.LongTables;

public final class TextStickerHolder {

  public final Object container;
  public Object textStickerView;
  public Object overlayView;

  public TextStickerHolder() {
    // Reads the shared table so its class is loaded before the collection is built.
    long[] defaultTable = LongTables.defaultTable;
    this.container = new GrowableCollection<>();
  }

  public TextStickerHolder(ConstraintLayout container, TextStickerView textStickerView, View overlayView) {
    this.container = container;
    this.textStickerView = textStickerView;
    this.overlayView = overlayView;
  }
}
