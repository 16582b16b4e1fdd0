/*
 * Behavior is picked by kind at construction. e returns FirebasePerfRegistrar.a for kind 1 and
 * FirebaseSessionsRegistrar.b for any other kind. The error callback d returns without acting on
 * the error for every kind. The class also holds static helpers that append four strings and that
 * throw s_2 with a value and a path.
 */
package app.util;

import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import na.q_2;
import na.v_2;

import sq.e_2;
import sq.x_2;

import tt.s_2;

import app.usage.t_2;

public final class ResponseListener implements e_2, q_2.a_2 {

  /** Selects which behavior the callbacks use. */
  public final int kind;

  public ResponseListener(int kind) {
    this.kind = kind;
  }

  public static void throwAtPath(Object value, Object path, String prefix) {
    // Value 5, path "a.b" and prefix "Bad " give the message "Bad 5 at path a.b".
    String message = new StringBuilder(prefix).append(value).append(" at path ").append(path).toString();
    throw new s_2(message);
  }

  public static void appendAll(StringBuilder builder, String first, String second, String third,
      String fourth) {
    builder.append(first);
    builder.append(second);
    builder.append(third);
    builder.append(fourth);
  }

  /** Intentionally does nothing. */
  private void onErrorIgnored(v_2 volleyError) {}

  @Override
  public void d(v_2 volleyError) {
    switch (kind) {
      case 4:
        break;
      default:
        {
          String ignored = t_2.o;
          break;
        }
    }
  }

  @Override
  public Object e(x_2 modelList) {
    switch (kind) {
      case 1:
        return FirebasePerfRegistrar.a(modelList);
      default:
        return FirebaseSessionsRegistrar.b(modelList);
    }
  }
}
