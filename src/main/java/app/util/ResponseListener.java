package app.util;

import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import com.squareup.moshi.JsonDataException;

import app.usage.t_2;

/**
 * The kind fixed at construction picks the branch in d and e; only 4 and 1 are treated specially.
 */
public final class ResponseListener implements ComponentFactory, Response.ErrorListener {

  /** Selects which behavior the callbacks use. */
  public final int kind;

  public ResponseListener(int kind) {
    this.kind = kind;
  }

  /**
   * Always throws; the message reads prefix, value, " at path ", path, with no other separators.
   */
  public static void throwAtPath(Object value, Object path, String prefix) {
    String message = new StringBuilder(prefix).append(value).append(" at path ").append(path).toString();
    throw new JsonDataException(message);
  }

  public static void appendAll(StringBuilder builder, String first, String second, String third,
      String fourth) {
    builder.append(first);
    builder.append(second);
    builder.append(third);
    builder.append(fourth);
  }

  /** Intentionally does nothing. */
  private void onErrorIgnored(VolleyError volleyError) {}

  /**
   * No kind reports or rethrows the error.
   */
  @Override
  public void onErrorResponse(VolleyError volleyError) {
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

  /**
   * Kind 1 goes to the performance registrar; every other kind, including 4, goes to the sessions
   * registrar.
   */
  @Override
  public Object create(ComponentContainer modelList) {
    switch (kind) {
      case 1:
        return FirebasePerfRegistrar.a(modelList);
      default:
        return FirebaseSessionsRegistrar.b(modelList);
    }
  }
}
