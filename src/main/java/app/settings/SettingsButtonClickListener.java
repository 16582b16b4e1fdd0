/*
 * Forwards a click to a callback, handing it the stored button item view instead of the view that
 * was clicked.
 */
package app.settings;

import android.view.View;

import com.ixtebex.settings.ui.SettingsButtonItemView;

import kotlin.jvm.functions.Function1;

public final class SettingsButtonClickListener implements View.OnClickListener {
    public final SettingsButtonItemView buttonView;
    public final Function1 dialogOwner;

    /**
     * The parameters come in callback-then-view order.
     */
    public SettingsButtonClickListener(Function1 callback, SettingsButtonItemView view) {
      this.dialogOwner = callback;
      this.buttonView = view;
    }

    @Override
    public final void onClick(View view) {
        dialogOwner.invoke(buttonView);
    }
  }
