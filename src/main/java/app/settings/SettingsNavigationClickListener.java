package app.settings;

import android.view.View;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.ui.SettingsHomeFragment;
import com.ixtebex.stickers.common.StickerPanelController;
import keyboard.ui.KeyboardEvent;

/**
 * One listener serves two targets, chosen by type. Type 0 needs a SettingsHomeFragment target and
 * opens more settings. Any other type opens the sticker panel (the keyboard's sticker event, see
 * KeyboardSwitcher.openPanel), so the target must then be a StickerPanelController.
 */
public final class SettingsNavigationClickListener implements View.OnClickListener {
  public final int type;
  public final Object target;

  public SettingsNavigationClickListener(int type, Object target) {
    this.type = type;
    this.target = target;
  }

  @Override
  public void onClick(View v) {
    switch (this.type) {
      case 0:
        {
          SettingsHomeFragment fragment = (SettingsHomeFragment) this.target;
          // This navigates only while settingsFragment is the current destination, so a repeated
          // tap after leaving it does nothing.
          SettingsNavigationHelper.navigateIfCurrent(
              androidx.navigation.fragment.FragmentKt.findNavController(fragment),
              R.id.settingsFragment,
              R.id.action_settingsFragment_to_moreSettingsFragment,
              null);
          break;
        }
      default:
        {
          StickerPanelController panel = (StickerPanelController) this.target;
          panel.context.mKeyboardSwitcher.openPanel(app.ui.MenuItem2.STICKER);
          break;
        }
    }
  }
}
