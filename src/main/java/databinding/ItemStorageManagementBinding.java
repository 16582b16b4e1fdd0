package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of one storage row (layout item_storage_management): name, description, size (or its
 * loading animation), the clear button, the divider and the clickable rounded background.
 */
public final class ItemStorageManagementBinding {

  public final ConstraintLayout root;
  public final TextView btnClear;
  public final View divider;
  public final TextView tvDescription;
  public final TextView tvName;
  public final TextView tvSize;
  public final LottieAnimationView tvSizeLoading;
  public final View vBackground;

  public ItemStorageManagementBinding(
      ConstraintLayout root,
      TextView btnClear,
      View divider,
      TextView tvDescription,
      TextView tvName,
      TextView tvSize,
      LottieAnimationView tvSizeLoading,
      View vBackground) {
    this.root = root;
    this.btnClear = btnClear;
    this.divider = divider;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvSizeLoading = tvSizeLoading;
    this.vBackground = vBackground;
  }

  public ConstraintLayout getRoot() {
    return root;
  }
}
