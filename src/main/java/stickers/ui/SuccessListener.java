/*
 * Success callback for analytics requests that only logs a debug message and returns Unit.
 */
package stickers.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class SuccessListener implements Function1 {

  @Override
  public final Object invoke(Object param) {
    Timber.d("SUCCESS");
    return Unit.INSTANCE;
  }
}
