/*
 * On each zza call, both stored values are cast to ri_2, passed one by one through ii_2.o, paired
 * in a new nn0 and handed to ii_2.j, whose result is returned.
 */
package app.ui.binding;

import com.google.android.gms.internal.mlkit_vision_digital_ink.hh_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ii_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.n90;
import com.google.android.gms.internal.mlkit_vision_digital_ink.nn0;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ri_2;

/** Combines the results of two {@link ri_2} values into one. */
public final class TaskPairCombiner implements hh_2 {
  public final Object first;
  public final Object second;

  public TaskPairCombiner(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public ri_2 zza() {
    // first is handled before second, and that order carries into the nn0.
    n90 p1 = (n90) ii_2.o((ri_2) this.first);
    n90 p2 = (n90) ii_2.o((ri_2) this.second);
    return ii_2.j(new nn0(p1, p2));
  }
}
