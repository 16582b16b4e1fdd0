/*
 * Puts a download future into a shared map under its download id when zza runs, and returns a
 * value built by ii_2.i from the exception if the put throws, otherwise mi_2.y. The three fields
 * are typed Object and are cast only inside zza. Wrong types therefore fail there, with an
 * uncaught ClassCastException, rather than in the constructor.
 */
package app.ui.binding;

import com.google.android.gms.internal.mlkit_vision_digital_ink.er0;
import com.google.android.gms.internal.mlkit_vision_digital_ink.hh_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ii_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.mi_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.mq0;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ri_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.wp0;

import java.util.HashMap;

public final class AddDownloadFutureTask implements hh_2 {
  public final Object futureStore;
  public final Object downloadId;
  public final Object downloadFuture;

  public AddDownloadFutureTask(Object futureStore, Object downloadId, Object downloadFuture) {
    this.futureStore = futureStore;
    this.downloadId = downloadId;
    this.downloadFuture = downloadFuture;
  }

  @Override
  public ri_2 zza() {
    String id = (String) downloadId;
    mq0 store = (mq0) futureStore;
    er0 future = (er0) downloadFuture;
    try {
      HashMap futures = store.c;
      futures.size();
      // Uses put, so a second future for an id that is already stored replaces the earlier one.
      futures.put(id, future);
    } catch (Exception e) {
      wp0.j(e, "%s: Failed to add download future (%s) to map", "DownloadFutureMap", id);
      return ii_2.i(e);
    }
    return mi_2.y;
  }
}
