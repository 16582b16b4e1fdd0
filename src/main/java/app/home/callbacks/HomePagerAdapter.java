package app.home.callbacks;

import com.google.android.gms.internal.mlkit_vision_digital_ink.o20;

import app.home.layout.HomeInputLayoutSelectorFragment;
import app.settings.SettingsFragment;
import app.themes.ThemePickerFragment;

import image.decode.ErrorLogger;

import x4.j0_2;
import x4.n0_2;
import x4.o_2;

public final class HomePagerAdapter extends n0_2 {

  /**
   * Array order fixes the page indices: 0 layouts, 1 themes, 2 settings. Other code checks index 2
   * for settings.
   */
  public final String[] pages;

  public HomePagerAdapter(j0_2 fm) {
    super(fm);
    this.pages = new String[]{"Layouts", "Themes", "Settings"};
  }

  @Override
  public final int c() {

        return this.pages.length;
    }

  @Override
  public final o_2 k(int position) {

        if (position == 0) {
                    return new HomeInputLayoutSelectorFragment();
                } else if (position == 1) {
                    return new ThemePickerFragment();
                } else if (position == 2) {
                    return new SettingsFragment();
                } else {
                    // A position outside 0 to 2 is logged and yields null instead of throwing.
                    ErrorLogger.log(o20.b(position, "Invalid position: "));
                    return null;
                }
    }
}
