/*
 * ViewPager adapter for the three home pages: input layouts, themes and settings, in that order.
 * The page count comes from the length of the titles array, and getItem builds a new fragment for
 * each position from 0 to 2.
 */
package app.home.callbacks;


import app.home.layout.HomeInputLayoutSelectorFragment;
import app.settings.SettingsFragment;
import app.themes.ThemePickerFragment;

import image.decode.ErrorLogger;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class HomePagerAdapter extends FragmentPagerAdapter {

  public final String[] pages;

  public HomePagerAdapter(FragmentManager fm) {
    super(fm);
    // Its length sets getCount, so adding a title without a matching getItem case makes that
    // position log an error and return null.
    this.pages = new String[]{"Layouts", "Themes", "Settings"};
  }

  @Override
  public final int getCount() {

        return this.pages.length;
    }

  @Override
  public final Fragment getItem(int position) {

        if (position == 0) {
                    return new HomeInputLayoutSelectorFragment();
                } else if (position == 1) {
                    return new ThemePickerFragment();
                } else if (position == 2) {
                    return new SettingsFragment();
                } else {
                    // Positions outside 0 to 2 are logged and yield null rather than throwing.
                    ErrorLogger.log("Invalid position: " + position);
                    return null;
                }
    }
}
