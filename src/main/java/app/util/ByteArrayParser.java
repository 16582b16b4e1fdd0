/*
 * Two unrelated helpers: one subscribes an observer to a source through wrapper objects, and the
 * other parses bytes through an s_2 set into a builder and wraps the result.
 */
package app.util;

import eq.u_2;

import i7.s_2;

import java.util.Objects;

import sv.l0_2;
import sv.p_2;

public final class ByteArrayParser {

  public static void subscribeObserver(sv.c_2 source, l0_2 observer) {
    Objects.requireNonNull(observer);
    source.n(new uv.d_2<>(new p_2(observer)));
  }

  public static i7.g_2 parseProto(s_2 set, byte[] read, int extensionRegistryLite) {
    u_2.b_2 registry = u_2.y;
    u_2.a_2 builder = new u_2.a_2<>();
    // The parse feeds each item to the builder's c method, and g() is read only after set.b
    // returns.
    l5.i_2 parsedType = builder::c;
    set.b(read, 0, extensionRegistryLite, s_2.b_2.c, parsedType);
    i7.g_2 result = new i7.g_2(builder.g());
    return result;
  }
}
