/*
 * Static helpers: two subscribe an emitter to an e_2 source through different wrappers after a
 * null check, one makes a read-only copy of a map, and one always throws.
 */
package app.util;

import j$.util.DesugarCollections;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import sv.h0_2;
import sv.l0_2;
import sv.x0_2;

public final class CollectionUtils {

  public static void subscribeMapped(sv.e_2 observableEquivalent, l0_2 observableEmitter) {
    Objects.requireNonNull(observableEmitter);
    observableEquivalent.h(new uv.d_2<>(new h0_2(observableEmitter)));
  }

  public static void subscribeFiltered(sv.e_2 observableEquivalent, l0_2 consumer) {
    Objects.requireNonNull(consumer);
    observableEquivalent.h(new uv.d_2<>(new x0_2(consumer)));
  }

  /**
   * Copies the map first, so later changes to the given map do not show through the returned view.
   */
  public static Map unmodifiableCopy(HashMap hashMap) {
    return DesugarCollections.unmodifiableMap(new HashMap<>(hashMap));
  }

  /**
   * Joins the string forms of a, b and c; a null part appears as the text "null".
   */
  public static void throwWithCause(Object a, Object b, Object c, Throwable e) {
    throw new IllegalStateException(String.valueOf(a)
        .concat(String.valueOf(b))
        .concat(String.valueOf(c)), e);
  }
}
