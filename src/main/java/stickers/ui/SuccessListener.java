package stickers.ui;

import au.h0_2;

import ou.l_2;

/**
 * Success callback for sticker analytics requests; the response itself is not used.
 */
public final class SuccessListener implements l_2 {

  @Override
  public final Object b(Object param) {
    ww.a_2.a.a("SUCCESS");
    return h0_2.a;
  }
}
