/*
 * Static helpers: a one-entry map from a class to a value, two subscriptions of d_2 sources
 * through wrappers, and a builder that holds fizz, n and buzz in that order.
 */
package app.util;

import java.util.HashMap;
import java.util.Objects;

import sv.l0_2;
import sv.m0_2;
import sv.q_2;

public final class SuggestionsAdapter {

  public static HashMap singletonMap(Class aClass, or.a_2.a_3 value) {
    HashMap<Class, or.a_2.a_3> stringClassHashMap = new HashMap<>();
    stringClassHashMap.put(aClass, value);
    return stringClassHashMap;
  }

  public static void subscribeReadyJoin(sv.d_2 join, l0_2 observer) {
    Objects.requireNonNull(observer);
    join.m(new uv.d_2<>(new m0_2(observer)));
  }

  public static void subscribeErrorCleanup(sv.d_2 source) {
    source.m(new uv.d_2<>(new q_2(0)));
  }

  public static StringBuilder fizzBuzz(long n, String fizz, String buzz) {
    // For n 3, fizz "a" and buzz "b", the builder holds "a3b".
    return new StringBuilder()
        .append(fizz)
        .append(n)
        .append(buzz);
  }
}
