package app.util;

import i5.a0_2;

import l5.p_2;

/** Reports to a player listener that releasing the player timed out. */
public final class ReleaseTimeoutListener implements p_2.a_2 {

  @Override
  public void b(Object result) {
    // The argument must be the listener type, or the cast throws.
    final a0_2.c_2 listener = (a0_2.c_2) result;
    listener.j(new r5.l_2(2,
        new k2.f_2("Player release timed out."),
        1003
    ));
  }
}
