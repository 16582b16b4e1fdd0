package app.ui.binding;

import com.google.android.gms.internal.measurement.fo_2;
import com.google.android.gms.internal.play_billing.x_2;

import java.io.OutputStream;
import java.util.ArrayList;

public final class StreamHolder {

  public Object stream;
  public Object wrappedStream;

  /**
   * Keeps the stream that x_2 picks from the list as the wrapped stream, together with the list's
   * first stream, but only when the picked one is a fo_2.
   */
  public void setFirstStream(ArrayList list) {
    OutputStream outputStream = (OutputStream) x_2.a(list);
    if (outputStream instanceof fo_2) {
      this.wrappedStream = outputStream;
      // list.get(0) needs at least one element. Both fields keep earlier values when the check
      // fails.
      this.stream = (OutputStream) list.get(0);
    }
  }
}
