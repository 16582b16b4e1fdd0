/*
 * Click handler on settings home that asks navigateIfCurrent to run the action to the about
 * screen, naming settingsFragment as the expected current destination and passing no arguments.
 */
package app.settings;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.ui.SettingsHomeFragment;

public final class SettingsAboutClickListener implements View.OnClickListener {

    public final SettingsHomeFragment fragment;

    public SettingsAboutClickListener(SettingsHomeFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsNavigationHelper.navigateIfCurrent(NavHostFragment.findNavController(fragment), R.id.settingsFragment, R.id.action_settingsFragment_to_aboutActivity, null);
    }
  }
