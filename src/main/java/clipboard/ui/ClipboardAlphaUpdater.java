package clipboard.ui;

import kotlin.Unit;
import com.ixtebex.clipboard.clipboardview.ClipboardView;
import app.ui.binding.ClipboardViewBinding;
import kotlin.jvm.functions.Function2;

public final class ClipboardAlphaUpdater implements Function2 {
  public final ClipboardView clipboardView;

  public ClipboardAlphaUpdater(ClipboardView clipboardView) {
    this.clipboardView = clipboardView;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    // Both arguments must be non-null Integers, but their values are not used. The paste-selected button
    // dims to 0.4 while no text is selected.
    Integer number = (Integer) obj;
    number.getClass();
    ((Integer) obj2).getClass();
    ClipboardView clipboardView = this.clipboardView;
    ClipboardViewBinding clipboardViewBinding = clipboardView.binding;
    clipboardViewBinding.clipActionMenu.pasteSelected.setAlpha(clipboardView.getSelectedText() == null ? 0.4f : 1.0f);
    return Unit.INSTANCE;
  }
}
