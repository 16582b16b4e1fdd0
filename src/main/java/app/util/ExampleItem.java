/*
 * Static helpers build a message and throw it as sq.n_2, IllegalStateException or s_2. Of the two
 * interface callbacks, e hands the snapshot to FirebaseSessionsRegistrar.a and returns its result,
 * and f casts its message to String and reads a request code without using either.
 */
package app.util;

import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordEntryActivity;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import na.q_2;

import sq.x_2;

import tt.s_2;

public final class ExampleItem implements q_2.b_2, sq.e_2 {

  public static void throwConcatenated(Object first, Object second, String prefix) {
    throw new sq.n_2(new StringBuilder(prefix).append(first).append(second).toString());
  }

  public static void throwAlreadyAttached(String prefix, x4.o_2 fragment) {
    throw new IllegalStateException(new StringBuilder(prefix).append(fragment.toString())
        .append(" is already attached to a FragmentManager.").toString());
  }

  /**
   * Appends " at path " and the path to the caller's builder before throwing, so the caller's
   * builder is changed even though the method never returns.
   */
  public static void throwAtPath(StringBuilder builder, Object path) {
    builder.append(" at path ");
    builder.append(path);
    String s = builder.toString();
    throw new s_2(s);
  }

  public static void throwIllegalState(StringBuilder builder, Object value) {
    builder.append(value);
    String s = builder.toString();
    throw new IllegalStateException(s);
  }

  @Override
  public Object e(x_2 snapshot) {
    return FirebaseSessionsRegistrar.a(snapshot);
  }

  @Override
  public void f(Object message) {
    String s = (String) message;
    int requestCode = UserNativeWordEntryActivity.DEFAULT_REQUEST_CODE;
  }
}
