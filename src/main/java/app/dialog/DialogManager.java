/*
 * Keeps at most one presentation per DialogType and closes the previous one before another of the
 * same type replaces it.
 */
package app.dialog;

import android.os.IBinder;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class DialogManager {
  public final HashMap<app.dialog.DialogType, Presentation> handles = new HashMap<>();

  public <T extends Presentation> T replaceAndShow(
      app.dialog.DialogType type, T presentation, boolean dismissOthers) {
    if (dismissOthers) {
      dismissAll();
    }
    dismiss(type);
    // Stored before show, so an entry stays even when show fails and null is returned; a later
    // dismiss still closes it.
    handles.put(type, presentation);
    return presentation.show() ? presentation : null;
  }

  public void dismiss(app.dialog.DialogType type) {
    Presentation presentation = handles.get(type);
    handles.remove(type);
    if (presentation != null) {
      presentation.close();
    }
  }

  public void dismissAll() {
    if (!handles.isEmpty()) {
      // Loops over a copy of the keys because dismiss removes entries from the map.
      for (app.dialog.DialogType dialogType : new ArrayList<>(handles.keySet())) {
        dismiss(dialogType);
      }
    }
  }

  public static void showDialog(
      DialogManager manager,
      DialogType dialogType,
      AlertDialog.Builder builder,
      IBinder windowToken,
      int horizontalPadding,
      int defaultsMask) {
    // Bit 0x10 of defaultsMask selects the default horizontal padding of -1.
    int padding = (defaultsMask & 0x10) != 0 ? -1 : horizontalPadding;

    // Mask 192 leaves bit 0x10 clear, so the -1 chosen above is applied to the decor view instead
    // of being dropped.
    manager.replaceAndShow(dialogType,
        new DialogPresentation(
            Objects.requireNonNull(builder.create()),
            windowToken,
            true,
            padding,
            -1,
            192
        ), true);
  }
}
