/*
 * Holds a tooltip's close icon, main icon, text view and inner constraint layout as final fields,
 * so tooltip code reaches the text, both icons and the inner layout through one object.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixtebex.common.ui.TooltipView;

public final class TooltipBinding {

  public final AppCompatImageView closeIconView;
  public final AppCompatImageView iconView;
  public final ConstraintLayout rootLayout;
  public final AppCompatTextView textView;

  public TooltipBinding(
      TooltipView rootView,
      AppCompatImageView closeIconView,
      AppCompatImageView iconView,
      ConstraintLayout rootLayout,
      AppCompatTextView textView) {
    this.closeIconView = closeIconView;
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.textView = textView;
  }
}
