package app.settings;

import android.os.Bundle;
import android.view.View;

import au.f_2;

import flow.util.l_2;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.home.HomeActivity;

import pu.g_2;
import pu.j;

import r5.t_2;

import w7.f0_2;

/**
 * Each query below returns a fixed fallback until both guard checks pass. The fallback is true,
 * false or null, depending on the method.
 */
public final class SettingsFragment extends x4.o_2 implements SettingsNavigationHandler {
    public SettingsFragment() {
      super(R.layout.settings_fragment);
    }

    /**
     * Removing before adding keeps at most one destination listener across repeated calls, so the
     * toolbar refreshes once per destination change.
     */
    @Override
    public final void U() {
        this.g0 = true;

        w7.j backListener = androidx.navigation.fragment.a_2.a(this);

        // Listeners compare equal through their function reference, so a fresh instance removes an earlier one.
        final class RemovedNavListener implements w7.j.b_2, g_2 {
            @Override
            public final f_2<?> a() {
                return new j(3, SettingsFragment.this, SettingsFragment.class, "onNavDestinationChanged", "onNavDestinationChanged(Landroidx/navigation/NavController;Landroidx/navigation/NavDestination;Landroid/os/Bundle;)V", 0);
            }

            @Override
            public final void b(w7.j jVar, f0_2 destination, Bundle bundle) {
                SettingsFragment settingsFragment = SettingsFragment.this;
                ((HomeActivity) settingsFragment.b0()).refreshToolbar();
            }

            @Override
            public final boolean equals(Object obj) {
                if ((obj instanceof w7.j.b_2) && (obj instanceof g_2)) {
                    return a().equals(((g_2) obj).a());
                }
                return false;
            }

            @Override
            public final int hashCode() {
                return a().hashCode();
            }
        }

        backListener.p.remove(new RemovedNavListener());

        w7.j navController = androidx.navigation.fragment.a_2.a(this);

        // a() must match RemovedNavListener's a(). If it does not, the removal on the next call no
        // longer finds this listener and listeners pile up.
        final class AddedNavListener implements w7.j.b_2, g_2 {
            @Override
            public final f_2<?> a() {
                return new j(3, SettingsFragment.this, SettingsFragment.class, "onNavDestinationChanged", "onNavDestinationChanged(Landroidx/navigation/NavController;Landroidx/navigation/NavDestination;Landroid/os/Bundle;)V", 0);
            }

            @Override
            public final void b(w7.j jVar, f0_2 destination, Bundle bundle) {
                SettingsFragment settingsFragment = SettingsFragment.this;
                ((HomeActivity) settingsFragment.b0()).refreshToolbar();
            }

            @Override
            public final boolean equals(Object obj) {
                if ((obj instanceof w7.j.b_2) && (obj instanceof g_2)) {
                    return a().equals(((g_2) obj).a());
                }
                return false;
            }

            @Override
            public final int hashCode() {
                return a().hashCode();
            }
        }
        AddedNavListener listener = new AddedNavListener();
        navController.p.add(listener);
        // Replay the current destination to the new listener.
        l_2<w7.g_2> backstack = navController.g;
        // With an empty back stack there is no destination to replay, and the listener waits for
        // the first change.
        if (!backstack.isEmpty()) {
            w7.g_2 last = backstack.last();
            listener.b(navController, last.y, last.a());
        }
    }

    @Override
    public final void Y(View view, Bundle bundle) {
      // Back presses go to the nav controller first. The activity finishes only when that call
      // returns false.
      b0().b().a(A(), new d.d0_2(true) {
            @Override
            public final void a() {
                if (!androidx.navigation.fragment.a_2.a(SettingsFragment.this).o()) {
                    SettingsFragment.this.b0().finish();
                }
            }
        });
    }

    @Override
    public final void navigateUp() {
        // Stays put on settings home. On any other destination it hands the step back to the nav
        // controller.
        if (!F()) return;
        if (!I()) return;

        w7.j navController = androidx.navigation.fragment.a_2.a(this);
        f0_2 destination = navController.g();

        Integer destinationId = destination != null ? destination.J : null;

        if (destinationId != null && destinationId == R.id.settingsFragment) {
            return;
        }

        androidx.navigation.fragment.a_2.a(this).o();
    }

    /**
     * A missing destination counts as outside. Only the three subscription destinations give
     * false.
     */
    @Override
    public final boolean isOutsideSubscriptionScreens() {
        if (!F()) return false;
        if (!I()) return false;

        w7.j navController = androidx.navigation.fragment.a_2.a(this);
        f0_2 destination = navController.g();
        Integer screenDestinationId = destination != null ? destination.J : null;
        return (screenDestinationId == null || screenDestinationId != R.id.subscriptionFragment) &&
                (screenDestinationId == null || screenDestinationId != R.id.manageSubscriptionFragment) &&
                (screenDestinationId == null || screenDestinationId != R.id.subscriptionSuccessDialog);
    }

    /**
     * Same check as isOutsideSubscriptionScreens, with the writing assistant added as a fourth
     * excluded destination.
     */
    @Override
    public final boolean isOutsideSubscriptionAndAssistantScreens() {
        if (!F()) return false;
        if (!I()) return false;

        w7.j navController = androidx.navigation.fragment.a_2.a(this);

        Integer destinationId = null;

        f0_2 destination = navController.g();

        if (destination != null) {
            destinationId = destination.J;
        }

        return (destinationId == null || destinationId != R.id.subscriptionFragment) &&
                (destinationId == null || destinationId != R.id.writingAssistantFragment) &&
                (destinationId == null || destinationId != R.id.manageSubscriptionFragment) &&
                (destinationId == null || destinationId != R.id.subscriptionSuccessDialog);
    }

    /**
     * Defaults to true when a guard fails, unlike the subscription checks, which default to false.
     */
    @Override
    public final boolean isNotOnWritingAssistant() {
        if (!F()) return true;
        if (!I()) return true;

        w7.j navController = androidx.navigation.fragment.a_2.a(this);

        f0_2 destination = navController.g();
        return !(destination != null && destination.J == R.id.writingAssistantFragment);
    }

    /**
     * Null when a guard fails, when no destination is current, or when the destination carries no
     * title text.
     */
    @Override
    public final String getTitle() {
        if (!F()) return null;
        if (!I()) return null;

        w7.j navController = androidx.navigation.fragment.a_2.a(this);

        f0_2 destination = navController.g();

        if (destination != null) {
            CharSequence title = destination.F;
            if (title != null) {
                return title.toString();
            }
        }
        return null;
    }

    /**
     * isSubscriptionFlowShown tests the same three destinations. Changing one list without the
     * other makes the two methods disagree.
     */
    @Override
    public final boolean isOnSubscriptionScreen() {
        if (!F()) return false;
        if (!I()) return false;

        w7.j navController = androidx.navigation.fragment.a_2.a(this);

        Integer destinationId = null;

        f0_2 destination = navController.g();

        if (destination != null) {
            destinationId = destination.J;
        }

        return (destinationId != null && destinationId == R.id.subscriptionFragment) ||
                (destinationId != null && destinationId == R.id.manageSubscriptionFragment) ||
                (destinationId != null && destinationId == R.id.subscriptionSuccessDialog);
    }

    @Override
    public final boolean isSubscriptionFlowShown() {
        if (!F()) return false;
        if (!I()) return false;

        w7.j navController = androidx.navigation.fragment.a_2.a(this);

        Integer destinationId = null;

        f0_2 destination = navController.g();

        if (destination != null) {
            destinationId = destination.J;
        }

        return (destinationId != null && destinationId == R.id.subscriptionFragment) ||
                (destinationId != null && destinationId == R.id.manageSubscriptionFragment) ||
                (destinationId != null && destinationId == R.id.subscriptionSuccessDialog);
    }

    /**
     * Has no guard checks. It navigates only from the two subscription screens, and from anywhere
     * else, including no destination, it returns.
     */
    @Override
    public final void openWritingAssistant() {
        w7.j navController = androidx.navigation.fragment.a_2.a(this);

        Integer currentDestinationId = null;

        f0_2 destination = navController.g();

        if (destination != null) {
            currentDestinationId = destination.J;
        }

        int actionId;

        if (currentDestinationId != null) {
            if (currentDestinationId != R.id.subscriptionFragment) {
                if (currentDestinationId != R.id.manageSubscriptionFragment) {
                    return;
                }
                actionId = R.id.action_manageSubscriptionFragment_to_writingAssistantFragment;
            } else {
                actionId = R.id.action_subscriptionFragment_to_writingAssistantFragment;
            }
        } else
            return;

        SettingsNavigationHelper.navigateIfCurrent(navController, currentDestinationId, actionId, null);
    }

    /**
     * True when a guard fails, so a fragment that is not ready reports itself as on home.
     */
    @Override
    public final boolean isOnSettingsHome() {
        if (!F()) return true;
        if (!I()) return true;

        w7.j navController = androidx.navigation.fragment.a_2.a(this);

        f0_2 destination = navController.g();
        return destination != null && destination.J == R.id.settingsFragment;
    }

    /**
     * Unlike the subscription checks, the success dialog gets no handler here. Each call builds a
     * new handler.
     */
    @Override
    public final t_2 getSubscriptionHandler() {
        if (!F()) return null;
        if (!I()) return null;

        w7.j navController = androidx.navigation.fragment.a_2.a(this);

        Integer destinationId = null;

        f0_2 destination = navController.g();

        if (destination != null) {
            destinationId = destination.J;
        }

        return (destinationId != null && destinationId == R.id.subscriptionFragment) ||
                (destinationId != null && destinationId == R.id.manageSubscriptionFragment) ? new t_2(this) : null;
    }
}
