package stickers.ui;

import au.h0_2;

import java.util.List;

import na.v_2;

import ou.l_2;

/**
 * kind selects the behaviour: 0 is the error callback used by sendEvent, 1 builds a z2.f_2 from a
 * result list, and any other value returns h0_2.a.
 */
public final class ResponseHandler implements l_2 {

  public final int kind;

  public ResponseHandler(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object b(Object param) {
    switch (kind) {
      case 0:
        {
          v_2 error = (v_2) param;
          ww.a_2.a.a("FAILED");
          ww.a_2.a.b(error);
          return h0_2.a;
        }
      case 1:
        {
          // Expects at least three entries in this order and of these types. A shorter list or a
          // different order throws, and getClass throws on a null entry.
          List results = (List) param;
          Object companion = z2.f_2.c;

          z2.f_2.a_2 posEntry = (z2.f_2.a_2) results.get(0);
          posEntry.getClass();
          float pos = posEntry.a;
          z2.f_2.c_2 rankEntry = (z2.f_2.c_2) results.get(1);
          rankEntry.getClass();
          int rank = rankEntry.a;
          ((z2.f_2.b_2) results.get(2)).getClass();
          return new z2.f_2(rank, pos);
        }
      default:
        {
          return h0_2.a;
        }
    }
  }
}
