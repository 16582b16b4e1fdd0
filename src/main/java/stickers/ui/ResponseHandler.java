package stickers.ui;

import androidx.compose.ui.text.style.LineHeightStyle;

import com.android.volley.VolleyError;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import timber.log.Timber;

/**
 * kind selects the behaviour: 0 is the error callback used by sendEvent, 1 builds a z2.f_2 from a
 * result list, and any other value returns h0_2.a.
 */
public final class ResponseHandler implements Function1 {

  public final int kind;

  public ResponseHandler(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object param) {
    switch (kind) {
      case 0:
        {
          VolleyError error = (VolleyError) param;
          Timber.d("FAILED");
          Timber.e(error);
          return Unit.INSTANCE;
        }
      case 1:
        {
          // Expects at least three entries in this order and of these types. A shorter list or a
          // different order throws, and getClass throws on a null entry.
          List results = (List) param;
          Object companion = LineHeightStyle.Companion;

          LineHeightStyle.Alignment posEntry = (LineHeightStyle.Alignment) results.get(0);
          posEntry.getClass();
          // The wrapped values are not reachable from Java; a value class hashes as its value, so
          // the float bits and the int come back from hashCode.
          float pos = Float.intBitsToFloat(posEntry.hashCode());
          LineHeightStyle.Trim rankEntry = (LineHeightStyle.Trim) results.get(1);
          rankEntry.getClass();
          int rank = rankEntry.hashCode();
          // The third entry, the mode, has no counterpart in this Compose version and is only checked.
          results.get(2).getClass();
          // The public constructor takes value classes, so Java reaches it only reflectively.
          try {
            return LineHeightStyle.class
                .getDeclaredConstructor(float.class, int.class, DefaultConstructorMarker.class)
                .newInstance(pos, rank, null);
          } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build LineHeightStyle", e);
          }
        }
      default:
        {
          return Unit.INSTANCE;
        }
    }
  }
}
