/*
 * One click listener class covers four actions, chosen by type, and casts target to the matching
 * class. Type 0 needs an EnableBottomSheetFragment, 1 a SettingsHomeFragment, 2 a Context, and any
 * other value a StickerPreviewController. A target that does not match its type fails with a
 * ClassCastException on click.
 */
package app.onboarding;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.FragmentKt;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.ui.SettingsHomeFragment;

import evnefen.EvneFenContract;

import app.settings.SettingsNavigationHelper;

import sticker.ui.StickerPreviewController;

public final class ActionClickListener implements View.OnClickListener {
  public final int type;
  public final Object target;

  @Override
  public final void onClick(View v) {
    switch (type) {
      // Accepts privacy, then reports a dismissal, then closes the sheet. Each presenter call is
      // skipped when the fragment was built without a presenter.
      case 0:
        {
          EnableBottomSheetFragment enableBottomSheetFragment = (EnableBottomSheetFragment) target;
          EvneFenContract.Presenter presenter = enableBottomSheetFragment.presenter;
          if (presenter != null) {
            presenter.onPrivacyAccepted();
          }
          if (presenter != null) {
            presenter.onPrivacyDismissed();
          }
          enableBottomSheetFragment.dismiss();
          return;
        }
      case 1:
        {
          SettingsHomeFragment settingsHomeFragment = (SettingsHomeFragment) target;
          // The nav controller comes from the fragment. It is passed with the settings destination
          // id, the action to accessibility settings and null arguments.
          SettingsNavigationHelper.navigateIfCurrent(
              FragmentKt.findNavController(settingsHomeFragment),
              R.id.settingsFragment,
              R.id.action_settingsFragment_to_accessibilitySettingsFragment,
              null);
          return;
        }
      case 2:
        {
          Context context = (Context) target;
          // A context that is not an AppCompatActivity is ignored, so the click does nothing.
          if (context instanceof AppCompatActivity) {
            AppCompatActivity hostContext = (AppCompatActivity) context;
            hostContext.getOnBackPressedDispatcher().onBackPressed();
            return;
          }
          return;
        }
      // Every type other than 0 to 2 lands here. It reports the sticker preview as selected to the
      // controller's own listener.
      default:
        {
          StickerPreviewController stickerPreviewController = (StickerPreviewController) target;
          stickerPreviewController.getListener().dispatchSelected(stickerPreviewController);
          return;
        }
    }
  }

  public ActionClickListener(int i, Object obj) {
    this.type = i;
    this.target = obj;
  }
}
