package keyboard.listeners;

import android.view.View;

import functions.Supplier;

/** A View.OnClickListener that runs an action on click. */
public final class ActionClickListener implements View.OnClickListener {
  public final Supplier action;

  public ActionClickListener(Supplier action) {
    this.action = action;
  }

  @Override
  public final void onClick(View view) {
    // The supplier's return value is ignored; only its side effects matter.
    action.get();
  }
}
