/*
 * A settings screen with no custom code that shows the fragment_writing_assistant layout through
 * the base fragment.
 */
package com.ixtebex.settings.ui;

import com.clusterdev.hindikeyboard.R;

import app.settings.BaseSettingsFragment;

public final class WritingAssistantFragment extends BaseSettingsFragment {

  public WritingAssistantFragment() {
    super(R.layout.fragment_writing_assistant);
  }
}
