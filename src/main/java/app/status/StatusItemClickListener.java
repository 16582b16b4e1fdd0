/*
 * Forwards a click on a status cell to the adapter's PageSelectAction, passing the entry index
 * captured at bind time.
 */
package app.status;

import android.view.View;

public final class StatusItemClickListener implements View.OnClickListener {
  public final StatusAdapter adapter;
  public final int position;

  public StatusItemClickListener(StatusAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    adapter.listener.invoke(position);
  }
}
