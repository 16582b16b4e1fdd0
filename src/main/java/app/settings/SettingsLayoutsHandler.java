package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import com.ixtebex.home.HomeActivity;
import com.ixtebex.home.components.HomeBottomNavigation;
import com.ixtebex.settings.ui.TypingFragment;

import analytics.AnalyticsLogger;
import app.eventname.AnalyticsEvent;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Variant 0 handles the layouts click from the typing screen. Any other variant fills the builder
 * passed to invoke from the captured object.
 */
public final class SettingsLayoutsHandler implements Function1 {
  // Selects which of the two bodies below runs.
  public final int variant;
  public final Object captured;

  public SettingsLayoutsHandler(int variant, Object captured) {
    this.variant = variant;
    this.captured = captured;
  }

  @Override
  public final Object invoke(Object o) {
    switch (variant) {
      case 0:
        {
          TypingFragment fragment = (TypingFragment) captured;
          // The event is logged before any navigation, so it is recorded whichever path runs
          // below.
          AnalyticsLogger.logEvent(AnalyticsEvent.SETTINGS_LAYOUTS_CLICKED);
          w7.j navController = androidx.navigation.fragment.a_2.a(fragment);
          Activity activity = navController.b;
          // Navigate up; with a single destination on the back stack, relaunch the parent task stack.
          if (navController.h() == 1) {
            Intent intent;
            BaseBundle extras;
            if (activity != null && (intent = activity.getIntent()) != null) {
              extras = intent.getExtras();
            } else {
              extras = null;
            }
            // There are no deep-link ids in the launching intent. Walk up the parents to the first
            // one whose O differs from the J of the level just left, then restart at that parent.
            if ((extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null)
                == null) {
              w7.f0_2 currentDestination = navController.g();
              int destinationId = currentDestination.J;
              for (w7.l0_2 parent = currentDestination.y_3; parent != null; parent = parent.y_3) {
                if (parent.O != destinationId) {
                  Bundle args = new Bundle();
                  // The launching intent, and any arguments matched from it against the top graph,
                  // are passed on only when the activity was started with data.
                  if (activity != null
                      && activity.getIntent() != null
                      && activity.getIntent().getData() != null) {
                    args.putParcelable(
                        "android-support-nav:controller:deepLinkIntent", activity.getIntent());
                    w7.l0_2 topGraph = navController.k(navController.g);
                    w7.f0_2.b_2 match =
                        topGraph.y(
                            new w7.d0_2(Objects.requireNonNull(activity.getIntent())), true, topGraph);
                    if ((match != null ? match.y : null) != null) {
                      args.putAll(match.x.b(match.y));
                    }
                  }
                  w7.a0_2 builder = new w7.a0_2(navController);
                  int parentId = parent.J;
                  ArrayList destinations = builder.d_4;
                  // The list is cleared first, so the new stack holds just that one parent.
                  destinations.clear();
                  destinations.add(new w7.a0_2.a_2(parentId, null));
                  if (builder.c != null) {
                    builder.c();
                  }
                  builder.b.putExtra("android-support-nav:controller:deepLinkExtras", args);
                  // The activity is finished only after the new stack has been started, and only
                  // when it is non-null.
                  builder.a().c();
                  if (activity != null) {
                    activity.finish();
                  }
                  // This stops at the first matching parent. If no parent differs, nothing is
                  // launched and the activity stays open.
                  break;
                }
                destinationId = parent.J;
              }
            } else if (navController.f) {
              Intent launchIntent = activity.getIntent();
              Bundle launchExtras = launchIntent.getExtras();
              int[] intArray = launchExtras.getIntArray("android-support-nav:controller:deepLinkIds");
              ArrayList list = new ArrayList<>(intArray.length);
              for (int id : intArray) {
                list.add(Integer.valueOf(id));
              }
              ArrayList parcelableArrayList =
                  launchExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
              int leafDestinationId = ((Number) bu.u_2.u(list)).intValue();
              if (parcelableArrayList != null) {
                Bundle removedArgs = (Bundle) bu.u_2.u(parcelableArrayList);
              }
              // The stack is rebuilt only if ids remain and the leaf id, after resolving a graph
              // leaf to its J, equals the current destination. Otherwise nothing is launched.
              if (!list.isEmpty()) {
                w7.f0_2 leafDestination = w7.j.e(leafDestinationId, navController.i(), false);
                if (leafDestination instanceof w7.l0_2) {
                  leafDestinationId =
                      ((w7.f0_2) wu.k_2.n(wu.l_2.l((w7.l0_2) leafDestination, w7.k0_2.y))).J;
                }
                w7.f0_2 currentDestination = navController.g();
                if (currentDestination != null && leafDestinationId == currentDestination.J) {
                  w7.a0_2 builder = new w7.a0_2(navController);
                  // Earlier deep-link extras are added after the intent, so a key they share with
                  // it takes their value.
                  Bundle deepLinkExtras =
                      w3.c_2.a(
                          new Pair<>("android-support-nav:controller:deepLinkIntent", launchIntent));
                  Bundle previousExtras =
                      launchExtras.getBundle("android-support-nav:controller:deepLinkExtras");
                  if (previousExtras != null) {
                    deepLinkExtras.putAll(previousExtras);
                  }
                  builder.b.putExtra("android-support-nav:controller:deepLinkExtras", deepLinkExtras);
                  int size = list.size();
                  int index = 0;
                  int position = 0;
                  // Each id is re-added with the bundle at the same index. When an argument list
                  // is present, it must be at least as long as the id list, or get throws
                  // IndexOutOfBoundsException.
                  while (position < size) {
                    Object element = list.get(position);
                    position++;
                    int nextIndex = index + 1;
                    // index counts up from 0 alongside position, so it goes negative only on int
                    // overflow, which the list size rules out.
                    if (index < 0) {
                      jt.b_2.n();
                      throw null;
                    }
                    int destinationId = ((Number) element).intValue();
                    Bundle destinationArgs =
                        parcelableArrayList != null ? (Bundle) parcelableArrayList.get(index) : null;
                    builder.d_4.add(new w7.a0_2.a_2(destinationId, destinationArgs));
                    if (builder.c != null) {
                      builder.c();
                    }
                    index = nextIndex;
                  }
                  builder.a().c();
                  activity.finish();
                }
              }
            }
          } else {
            // With more than one destination on the stack, o() handles the up navigation.
            navController.o();
          }
          ((HomeBottomNavigation) ((HomeActivity) fragment.requireActivity()).binding.bottomNavigation)
              .setSelectedTab(0);
          return Unit.INSTANCE;
        }
      default:
        {
          // The value descriptor's name embeds the captured serializer's a.b().
          yv.f_2 serializer = (yv.f_2) captured;
          aw.a_2 descriptorBuilder = (aw.a_2) o;
          descriptorBuilder.a("type", cw.g1_2.b);
          descriptorBuilder.a(
              "value",
              aw.k_2.c(
                  "kotlinx.serialization.Polymorphic<" + serializer.a.b() + ">",
                  aw.l_2.a_2.a,
                  new aw.f_2[0]));
          List annotations = serializer.b;
          // The list is assigned directly, not copied here.
          descriptorBuilder.b = annotations;
          return Unit.INSTANCE;
        }
    }
  }
}
