/*
 * Settings screen for keyboard height and layout; its only behaviour is passing its layout
 * resource to the shared settings base fragment.
 */
package com.ixtebex.settings.ui;

import app.settings.BaseSettingsFragment;

import com.clusterdev.hindikeyboard.R;

public final class KeyboardHeightAndLayoutFragment extends BaseSettingsFragment {
    public KeyboardHeightAndLayoutFragment() {
        super(R.layout.fragment_keyboard_height_and_layout);
    }
}
