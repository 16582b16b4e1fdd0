/*
 * Click listener whose action depends on variant. Variant 0 toggles the soft keyboard for a
 * HomeActivity target, and any other value runs the shimmerJob of a StickerSearchAdapter target.
 * The target's type must match the variant, or the cast in onClick fails.
 */
package app.home.callbacks;

import android.view.View;

import app.common2.ActivityUtils;
import app.media.sticker.StickerSearchAdapter;

import com.ixtebex.home.HomeActivity;

public final class HomeClickListener implements View.OnClickListener {

  public final int variant;
  public final Object target;

  public HomeClickListener(int variant, Object target) {

    this.variant = variant;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {

        switch (variant) {
            case 0:
                {
        HomeActivity activity = (HomeActivity) this.target;
        // Toggles the soft keyboard for the home editor.
        if (ActivityUtils.isKeyboardVisible(view)) {
                    ActivityUtils.hideKeyboard(activity);
                } else {
                    ActivityUtils.showKeyboard(activity, activity.binding.editText);
                }
        return;
                }
            // Every variant other than 0 lands here, not only 1.
            default:
                {
                    ((StickerSearchAdapter) this.target).shimmerJob.invoke();
                    return;
                }
        }
    }
}
