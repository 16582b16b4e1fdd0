/*
 * Shows the theme chooser screen by hosting a ThemeSelectFragment inside its own toolbar layout.
 * On creation it logs a landing event, applies a variant theme when a feature flag matches a
 * config value, and then adds the fragment with a showTitle argument of false.
 */
package com.ixtebex.themes;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.clusterdev.hindikeyboard.R;

import ab.ExperimentConfig;

import e7.Analytics;

import eb.ThemeSelectFragment;

import g7.AnalyticsCategory;

import x7.FeatureFlags;

/** Hosts ThemeSelectFragment to show the theme chooser screen */
public class ThemeSelect extends AppCompatActivity {

  private void setupToolbar() {
    // Use the toolbar as the action bar
    setSupportActionBar(findViewById(R.id.toolbar));
    K().n(true);
    K().m(true);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    // The variant theme is set before setContentView so that the inflated layout picks it up.
    boolean isHomePageV3 =
        FeatureFlags.getLong("home_page_variant") == ExperimentConfig.homePageVariant;

    if (isHomePageV3) {
      setTheme(R.style.HomeThemeV3);
    }

    Analytics.logEvent(this, AnalyticsCategory.THEME_METRICS, "theme_store", "landed");

    setContentView(R.layout.theme_select);
    setupToolbar();

    Fragment themeSelectFragment = new ThemeSelectFragment();

    Bundle bundle = new Bundle();
    // The fragment receives showTitle as false through its arguments bundle.
    bundle.putBoolean("showTitle", false);

    themeSelectFragment.setArguments(bundle);

    getSupportFragmentManager()
        .m()
        .o(R.id.theme_select_fragment, themeSelectFragment)
        .g();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's home item is handled as a back press; any other item falls through to the
      // default handling.
      case android.R.id.home:
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
