package app.settings;

import android.view.View;

import com.ixtebex.settings.ui.SettingsButtonItemView;

import ou.l_2;

public final class SettingsButtonClickListener implements View.OnClickListener {
    public final SettingsButtonItemView buttonView;
    public final l_2 dialogOwner;

    public SettingsButtonClickListener(l_2 callback, SettingsButtonItemView view) {
      this.dialogOwner = callback;
      this.buttonView = view;
    }

    /**
     * Hands the item view given at construction to the callback. The clicked view argument is not
     * used.
     */
    @Override
    public final void onClick(View view) {
        dialogOwner.b(buttonView);
    }
  }
