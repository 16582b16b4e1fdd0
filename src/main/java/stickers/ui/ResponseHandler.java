package stickers.ui;

import androidx.compose.ui.text.style.LineHeightStyle;

import com.android.volley.VolleyError;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
          float pos = posEntry.topRatio;
          LineHeightStyle.Trim rankEntry = (LineHeightStyle.Trim) results.get(1);
          rankEntry.getClass();
          int rank = rankEntry.value;
          ((LineHeightStyle.Mode) results.get(2)).getClass();
          return new LineHeightStyle(pos, rank, null);
        }
      default:
        {
          return Unit.INSTANCE;
        }
    }
  }
}
