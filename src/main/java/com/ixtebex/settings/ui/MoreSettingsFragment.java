/*
 * Settings screen whose only behaviour is passing its layout resource to the shared settings base
 * fragment.
 */
package com.ixtebex.settings.ui;

import app.settings.BaseSettingsFragment;

import com.clusterdev.hindikeyboard.R;

public final class MoreSettingsFragment extends BaseSettingsFragment {
    public MoreSettingsFragment() {
        super(R.layout.fragment_more_settings);
    }
}
