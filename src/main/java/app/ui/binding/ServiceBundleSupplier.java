/*
 * Each get call asks seven providers for one value apiece and passes them, cast to Session,
 * Options, Client, Storage, Clock, Logger and Tracker, into a new ServiceBundle. Nothing is cached
 * here, so whether bundles share parts depends on what the providers return.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import inject.Provider;
import inject.Supplier;
import session.Session;
import service.Options;
import service.Client;
import service.Storage;
import time.Clock;
import service.Logger;
import service.ServiceBundle;
import tracking.Tracker;

/** A {@link Supplier} implementation that helps construct {@link ServiceBundle} objects. */
public final class ServiceBundleSupplier implements Supplier {
  public final Object first;
  public final Object third;
  public final Object second;
  public final Object fourth;
  public final Object fifth;
  public final Object sixth;
  public final Object seventh;

  public ServiceBundleSupplier(
      ConstraintLayout root,
      Button button,
      ConstraintLayout layout,
      TextView text,
      TextView text1,
      View view,
      View view1) {
    // This constructor stores button in third and layout in second, so the field slots do not
    // follow its parameter order.
    this.first = root;
    this.third = button;
    this.second = layout;
    this.fourth = text;
    this.fifth = text1;
    this.sixth = view;
    this.seventh = view1;
  }

  public ServiceBundleSupplier(
      Provider first,
      Provider second,
      Provider third,
      Provider p4,
      Provider p5,
      Provider p6,
      Provider p7) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = p4;
    this.fifth = p5;
    this.sixth = p6;
    this.seventh = p7;
  }

  @Override
  public Object get() {
    // Providers are queried in ServiceBundle argument order; a provider yielding the wrong type
    // fails with ClassCastException at this call, not when the supplier is built.
    return new ServiceBundle(
        (Session) ((Provider) this.first).get(),
        (Options) ((Provider) this.second).get(),
        (Client) ((Provider) this.third).get(),
        (Storage) ((Provider) this.fourth).get(),
        (Clock) ((Provider) this.fifth).get(),
        (Logger) ((Provider) this.sixth).get(),
        (Tracker) ((Provider) this.seventh).get());
  }
}
