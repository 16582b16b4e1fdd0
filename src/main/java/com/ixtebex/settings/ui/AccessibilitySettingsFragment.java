/*
 * Settings screen built only from the accessibility layout, adding nothing beyond the base
 * fragment.
 */
package com.ixtebex.settings.ui;

import com.clusterdev.hindikeyboard.R;

import app.settings.BaseSettingsFragment;

public final class AccessibilitySettingsFragment extends BaseSettingsFragment {
  public AccessibilitySettingsFragment() {
    super(R.layout.fragment_accessibility);
  }
}
