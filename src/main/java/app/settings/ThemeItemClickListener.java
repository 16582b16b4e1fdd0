/*
 * On click, passes the theme captured at bind time to the adapter's selection callback.
 * ThemesAdapter also attaches this listener for positions with no theme, so the theme may be null.
 */
package app.settings;

import android.view.View;

import com.ixtebex.themes.Theme;

public final class ThemeItemClickListener implements View.OnClickListener {
  public final ThemesAdapter adapter;
  public final Theme theme;

  public ThemeItemClickListener(ThemesAdapter adapter, Theme theme) {
    this.adapter = adapter;
    this.theme = theme;
  }

  @Override
  public void onClick(View v) {
    var callback = adapter.themeClickCallback;
    var themeToApply = theme;
    callback.onThemeSelected(themeToApply);
  }
}
