package keyboard.listeners;

import app.dialog.DialogType;
import app.events.KeyboardService;
import com.ixtebex.clipboard.clipboardview.ClipboardView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Dispatched Action. */
public final class DispatchAction implements Function0 {
  public final int type;
  public final java.lang.Object target;

  public DispatchAction(int type, java.lang.Object target) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    // Type 0 expects a KeyboardService, 1 a Function1 (invoked with 0), and any other type a
    // ClipboardView. A mismatched target throws ClassCastException. Every branch returns
    // Unit.INSTANCE.
    switch (type) {
      case 0:
        {
          ((KeyboardService) target)
              .dialogManager.dismiss(DialogType.KeyboardAutoSwitchReportDialog);
          return Unit.INSTANCE;
        }
      case 1:
        {
          ((Function1) target).invoke(0);
          return Unit.INSTANCE;
        }
      default:
        {
          ClipboardView clipboardView = (ClipboardView) target;
          clipboardView.hideHighlight();
          return Unit.INSTANCE;
        }
    }
  }
}
