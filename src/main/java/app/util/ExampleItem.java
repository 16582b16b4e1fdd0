package app.util;

import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordEntryActivity;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.DependencyException;

import com.squareup.moshi.JsonDataException;

public final class ExampleItem implements Response.Listener, ComponentFactory {

  /**
   * Always throws; prefix, first and second are joined with no separator.
   */
  public static void throwConcatenated(Object first, Object second, String prefix) {
    throw new DependencyException(new StringBuilder(prefix).append(first).append(second).toString());
  }

  public static void throwAlreadyAttached(String prefix, Fragment fragment) {
    throw new IllegalStateException(new StringBuilder(prefix).append(fragment.toString())
        .append(" is already attached to a FragmentManager.").toString());
  }

  /**
   * Always throws, and leaves the caller's builder with " at path " and the path appended.
   */
  public static void throwAtPath(StringBuilder builder, Object path) {
    builder.append(" at path ");
    builder.append(path);
    String s = builder.toString();
    throw new JsonDataException(s);
  }

  /**
   * Always throws; the builder is changed before the throw.
   */
  public static void throwIllegalState(StringBuilder builder, Object value) {
    builder.append(value);
    String s = builder.toString();
    throw new IllegalStateException(s);
  }

  @Override
  public Object create(ComponentContainer snapshot) {
    return FirebaseSessionsRegistrar.a(snapshot);
  }

  @Override
  public void onResponse(Object message) {
    // The message must be a String or this cast throws ClassCastException.
    String s = (String) message;
    int requestCode = UserNativeWordEntryActivity.DEFAULT_REQUEST_CODE;
  }
}
