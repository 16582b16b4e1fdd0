package keyboard.listeners;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** A View.OnClickListener that runs an action on click. */
public final class ActionClickListener implements View.OnClickListener {
  public final Function0 action;

  public ActionClickListener(Function0 action) {
    this.action = action;
  }

  @Override
  public final void onClick(View view) {
    // The function's return value is ignored; only its side effects matter.
    action.invoke();
  }
}
