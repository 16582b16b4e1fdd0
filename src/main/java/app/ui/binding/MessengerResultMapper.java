/*
 * Maps an async result either to itself or to a follow-up send. When the incoming result succeeded
 * with a Bundle carrying the google.messenger key, map resends the stored Bundle through the
 * stored MessengerClient and returns that new result instead.
 */
package app.ui.binding;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import async.AsyncResult;
import async.ResultMapper;
import messaging.MessengerClient;
import messaging.MessengerSupport;
import gson.internal.BundleUtils;

/** Sends the bundle again when the first result carries a messenger. */
public final class MessengerResultMapper implements ResultMapper {
  public final int kind;
  public final Object first;
  public final Object second;

  public MessengerResultMapper(ConstraintLayout bindArg1, UploadResponseHandler toolbarContainer, StickersViewBinding categoryTabs) {
    this.kind = 0;
    this.first = toolbarContainer;
    this.second = categoryTabs;
  }

  public MessengerResultMapper(Object aIn, int bIn, Object cIn) {
    this.kind = bIn;
    this.first = aIn;
    this.second = cIn;
  }

  @Override
  public Object map(AsyncResult in) {
    MessengerClient aIn = (MessengerClient) first;
    Bundle bIn = (Bundle) second;
    // Throws a NullPointerException early if no client is stored.
    aIn.getClass();
    if (in.isSuccessful()) {
      Bundle result = (Bundle) in.getResult();
      if (result != null && result.containsKey("google.messenger")) {
        return aIn.send(bIn).continueWith(MessengerSupport.DEFAULT, BundleUtils.SECOND_INSTANCE);
      }
    }
    return in;
  }

  @Override
  public String toString() {
    // Kind 1 prints both stored values as Strings joined by a comma, for example "a, b"; any other
    // kind uses Object's default text.
    switch (this.kind) {
      case 1:
        return ((String) this.first) + ", " + ((String) this.second);
      default:
        return super.toString();
    }
  }
}
