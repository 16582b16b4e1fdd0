/*
 * Runs one of two click actions, picked by the kind code given at construction, with target cast
 * to the type that action needs. Kind 0 treats target as a ClipboardDialog and asks its clipboard
 * controller to open its dialogs. Any other kind treats target as a_2, reads the enclosing control
 * view and its player, and resets the player's selection for track type 1.
 */
package app.clipboard2;

import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;

import com.clusterdev.hindikeyboard.R;

import l5.h0_2;

public final class ClickAction implements View.OnClickListener {
  /**
   * Picks the branch in onClick: 0 runs the clipboard branch and any other value runs the player
   * branch. The target must match that branch's cast, or onClick throws ClassCastException.
   */
  public final int kind;
  public final Object target;

  public ClickAction(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    int i = this.kind;
    Object obj = this.target;
    switch (i) {
      case 0:
        ((ClipboardDialog) obj).clipboardRepository.openClipboardDialogs();
        return;
      default:
        {
          androidx.media3.ui.c_2 controlView = ((androidx.media3.ui.c_2.a_2) obj).this$0$;
          Player player = controlView.R0;
          // When R0 is null or the player refuses command 29, the click does nothing.
          if (player != null && player.isCommandAvailable(29)) {
            TrackSelectionParameters parameters = player.getTrackSelectionParameters();
            // Reads a static field so that the utility class gets initialized.
            String str = h0_2.a_6;
            // Removes any overrides for track type 1 and enables that type again, keeping every
            // other parameter of the current selection.
            player.setTrackSelectionParameters(
                parameters
                    .buildUpon()
                    .clearOverridesOfType(1)
                    .setTrackTypeDisabled(1, false)
                    .build());
            androidx.media3.ui.c_2.g_2 settingsAdapter = controlView.N;
            String string =
                controlView.getResources().getString(R.string.exo_track_selection_auto);
            // Puts the localized auto-selection label into slot 1 of N's e array, then dismisses
            // S.
            settingsAdapter.e[1] = string;
            controlView.S.dismiss();
          }
          return;
        }
    }
  }
}
