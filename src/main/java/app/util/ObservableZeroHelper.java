package app.util;

import sv.l0_2;

/** Helpers that pass {@code ZERO} to an emitter and that build exception messages. */
public final class ObservableZeroHelper implements dn.j {

  public static void emitZero(sv.n_2.e_2 emitter) {
    emitter.p(l0_2.ZERO);
  }

  public static void completeZero(sv.n_2.e_2 emitter) {
    emitter.j(l0_2.ZERO);
  }

  /**
   * Always throws.
   */
  public static void throwIllegalArgument(String prefix, Object obj) {
    final String msg = new StringBuilder(prefix).append(obj).toString();
    throw new IllegalArgumentException(msg);
  }

  /**
   * Exceptions passed here are dropped; nothing is logged or rethrown.
   */
  @Override
  public void a(Exception throwable) {

  }
}
