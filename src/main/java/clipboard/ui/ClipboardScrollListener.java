package clipboard.ui;

import android.view.View;

import app.ui.binding.ClipboardViewBinding;

import com.ixtebex.clipboard.clipboardview.ClipboardView;

public final class ClipboardScrollListener implements View.OnScrollChangeListener {
  public final ClipboardView clipboardView;

  public ClipboardScrollListener(ClipboardView clipboardView) {
    this.clipboardView = clipboardView;
  }

  @Override
  public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
    ClipboardViewBinding clipboardViewBinding = this.clipboardView.binding;
    View pinnedContainer = clipboardViewBinding.clipActionMenu.root;
    // i2 is the new scrollY. The action menu tracks the scroll only while it is no taller than
    // the highlight scroll view. A taller menu stays at 0 and scrolls away.
    pinnedContainer.setTranslationY(pinnedContainer.getHeight() <= clipboardViewBinding.highlightScroll.getHeight() ? i2 : 0.0f);
  }
}
