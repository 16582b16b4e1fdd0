package app.testing;

import com.ixtebex.promotedtiles.testing.UserDictViewerActivity;

import dictionaries.UserDictionaryProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Rebinds the viewer to its dictionary provider whenever it is invoked. */
public final class DictStateHandler implements Function1 {

  public final UserDictViewerActivity activity;
  public final UserDictionaryProvider state;

  public DictStateHandler(UserDictViewerActivity activity, UserDictionaryProvider state) {
    this.activity = activity;
    this.state = state;
  }

  /**
   * The passed dictionaryState is ignored; the provider given at construction is always rebound.
   * Unit is returned because the Kotlin function type expects a value.
   */
  @Override
  public final Object invoke(Object dictionaryState) {
    // Bind dictionary to updated view
    UserDictViewerActivity activity = this.activity;
    UserDictionaryProvider state = this.state;
    activity.bindDictionary(state);

    return Unit.INSTANCE;
  }
}
