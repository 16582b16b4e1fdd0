/*
 * Routes a click to SettingsButtonItemView.onActionButtonClick with the stored item view and
 * navigator; the clicked view itself is not used.
 */
package app.settings;

import android.view.View;

import com.ixtebex.settings.ui.SettingsButtonItemView;

import app.navigation.SettingsNavigator;

public final class SettingsButtonItemClickListener implements View.OnClickListener {
    public final SettingsButtonItemView buttonView;
    public final SettingsNavigator item;

    public SettingsButtonItemClickListener(SettingsButtonItemView view, SettingsNavigator item) {
      this.buttonView = view;
      this.item = item;
    }

    @Override
    public final void onClick(View view) {
        SettingsButtonItemView.onActionButtonClick(buttonView, item);
    }
  }
