/*
 * Host fragment of the settings navigation graph that answers SettingsNavigationHandler queries by
 * reading the NavController's current destination id. onResume keeps a single destination
 * listener, which refreshes the HomeActivity toolbar on each change. onViewCreated makes back pop
 * the graph or finish the activity. Every handler method except openWritingAssistant first
 * requires the fragment to be added and visible. Otherwise it returns a fixed default: false, true
 * for isNotOnWritingAssistant and isOnSettingsHome, or null for getTitle and
 * getSubscriptionHandler; navigateUp and onSettingsLeave just return.
 */
package app.settings;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.home.HomeActivity;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;


public final class SettingsFragment extends Fragment implements SettingsNavigationHandler {
    public SettingsFragment() {
      super(R.layout.settings_fragment);
    }

    /**
     * Runs on every resume, so removing before adding keeps one listener instead of gaining one
     * more per resume.
     */
    @Override
    public final void onResume() {
        super.onResume();

        NavController backListener = NavHostFragment.findNavController(this);

        // Listeners compare equal through their function reference, so a fresh instance removes an earlier one.
        final class RemovedNavListener implements NavController.OnDestinationChangedListener, FunctionAdapter {
            @Override
            public final Function<?> getFunctionDelegate() {
                return new FunctionReferenceImpl(3, SettingsFragment.this, SettingsFragment.class, "onNavDestinationChanged", "onNavDestinationChanged(Landroidx/navigation/NavController;Landroidx/navigation/NavDestination;Landroid/os/Bundle;)V", 0);
            }

            @Override
            public final void onDestinationChanged(NavController jVar, NavDestination destination, Bundle bundle) {
                SettingsFragment settingsFragment = SettingsFragment.this;
                ((HomeActivity) settingsFragment.requireActivity()).refreshToolbar();
            }

            @Override
            public final boolean equals(Object obj) {
                // Any listener that is also a FunctionAdapter can match, so the AddedNavListener
                // left by an earlier resume equals this instance when both delegates refer to
                // onNavDestinationChanged on the same fragment.
                if ((obj instanceof NavController.OnDestinationChangedListener) && (obj instanceof FunctionAdapter)) {
                    return getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            }

            @Override
            public final int hashCode() {
                // Hashes the delegate, so listeners that are equal also share a hash code.
                return getFunctionDelegate().hashCode();
            }
        }

        backListener.removeOnDestinationChangedListener(new RemovedNavListener());

        NavController navController = NavHostFragment.findNavController(this);

        // Has the same behaviour and equality as RemovedNavListener, so the next resume's removal
        // finds this instance.
        final class AddedNavListener implements NavController.OnDestinationChangedListener, FunctionAdapter {
            @Override
            public final Function<?> getFunctionDelegate() {
                return new FunctionReferenceImpl(3, SettingsFragment.this, SettingsFragment.class, "onNavDestinationChanged", "onNavDestinationChanged(Landroidx/navigation/NavController;Landroidx/navigation/NavDestination;Landroid/os/Bundle;)V", 0);
            }

            @Override
            public final void onDestinationChanged(NavController jVar, NavDestination destination, Bundle bundle) {
                SettingsFragment settingsFragment = SettingsFragment.this;
                ((HomeActivity) settingsFragment.requireActivity()).refreshToolbar();
            }

            @Override
            public final boolean equals(Object obj) {
                if ((obj instanceof NavController.OnDestinationChangedListener) && (obj instanceof FunctionAdapter)) {
                    return getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            }

            @Override
            public final int hashCode() {
                return getFunctionDelegate().hashCode();
            }
        }
        AddedNavListener listener = new AddedNavListener();
        // Adding also replays the current destination, if any, to the new listener. With an empty
        // back stack the listener waits for the first change.
        navController.addOnDestinationChangedListener(listener);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
      // Tied to the view's lifecycle owner, so the callback is dropped when the view is destroyed
      // and added again with the next view.
      requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                // popBackStack returns false when nothing can be popped, for example at the start
                // destination, and back then closes the activity.
                if (!NavHostFragment.findNavController(SettingsFragment.this).popBackStack()) {
                    SettingsFragment.this.requireActivity().finish();
                }
            }
        });
    }

    /**
     * Pops one screen unless settings home is current; with no current destination it still pops.
     */
    @Override
    public final void navigateUp() {
        if (!isAdded()) return;
        if (!isVisible()) return;

        NavController navController = NavHostFragment.findNavController(this);
        NavDestination destination = navController.getCurrentDestination();

        Integer destinationId = destination != null ? destination.getId() : null;

        if (destinationId != null && destinationId == R.id.settingsFragment) {
            return;
        }

        NavHostFragment.findNavController(this).popBackStack();
    }

    /**
     * True unless the subscription, manage-subscription or subscription-success screen is current;
     * having no current destination counts as outside.
     */
    @Override
    public final boolean isOutsideSubscriptionScreens() {
        if (!isAdded()) return false;
        if (!isVisible()) return false;

        NavController navController = NavHostFragment.findNavController(this);
        NavDestination destination = navController.getCurrentDestination();
        Integer screenDestinationId = destination != null ? destination.getId() : null;
        // Each clause is true when the id is null or differs, so the result is false only when one
        // of the three ids matches.
        return (screenDestinationId == null || screenDestinationId != R.id.subscriptionFragment) &&
                (screenDestinationId == null || screenDestinationId != R.id.manageSubscriptionFragment) &&
                (screenDestinationId == null || screenDestinationId != R.id.subscriptionSuccessDialog);
    }

    /**
     * Like isOutsideSubscriptionScreens, but the writing assistant is added to the screens that
     * make it false.
     */
    @Override
    public final boolean isOutsideSubscriptionAndAssistantScreens() {
        if (!isAdded()) return false;
        if (!isVisible()) return false;

        NavController navController = NavHostFragment.findNavController(this);

        Integer destinationId = null;

        NavDestination destination = navController.getCurrentDestination();

        if (destination != null) {
            destinationId = destination.getId();
        }

        return (destinationId == null || destinationId != R.id.subscriptionFragment) &&
                (destinationId == null || destinationId != R.id.writingAssistantFragment) &&
                (destinationId == null || destinationId != R.id.manageSubscriptionFragment) &&
                (destinationId == null || destinationId != R.id.subscriptionSuccessDialog);
    }

    @Override
    public final boolean isNotOnWritingAssistant() {
        // Returns true, not false, when the fragment is detached or hidden.
        if (!isAdded()) return true;
        if (!isVisible()) return true;

        NavController navController = NavHostFragment.findNavController(this);

        NavDestination destination = navController.getCurrentDestination();
        return !(destination != null && destination.getId() == R.id.writingAssistantFragment);
    }

    /**
     * Gives the current destination's label as a string, or null when there is no destination or
     * no label.
     */
    @Override
    public final String getTitle() {
        if (!isAdded()) return null;
        if (!isVisible()) return null;

        NavController navController = NavHostFragment.findNavController(this);

        NavDestination destination = navController.getCurrentDestination();

        if (destination != null) {
            CharSequence title = destination.getLabel();
            if (title != null) {
                return title.toString();
            }
        }
        return null;
    }

    /**
     * True on the subscription, manage-subscription or subscription-success screen;
     * isSubscriptionFlowShown checks the same three ids.
     */
    @Override
    public final boolean isOnSubscriptionScreen() {
        if (!isAdded()) return false;
        if (!isVisible()) return false;

        NavController navController = NavHostFragment.findNavController(this);

        Integer destinationId = null;

        NavDestination destination = navController.getCurrentDestination();

        if (destination != null) {
            destinationId = destination.getId();
        }

        return (destinationId != null && destinationId == R.id.subscriptionFragment) ||
                (destinationId != null && destinationId == R.id.manageSubscriptionFragment) ||
                (destinationId != null && destinationId == R.id.subscriptionSuccessDialog);
    }

    @Override
    public final boolean isSubscriptionFlowShown() {
        if (!isAdded()) return false;
        if (!isVisible()) return false;

        NavController navController = NavHostFragment.findNavController(this);

        Integer destinationId = null;

        NavDestination destination = navController.getCurrentDestination();

        if (destination != null) {
            destinationId = destination.getId();
        }

        return (destinationId != null && destinationId == R.id.subscriptionFragment) ||
                (destinationId != null && destinationId == R.id.manageSubscriptionFragment) ||
                (destinationId != null && destinationId == R.id.subscriptionSuccessDialog);
    }

    /**
     * Only the subscription and manage-subscription screens have an action to the writing
     * assistant; from anywhere else, or with no destination, nothing happens.
     */
    @Override
    public final void openWritingAssistant() {
        NavController navController = NavHostFragment.findNavController(this);

        Integer currentDestinationId = null;

        NavDestination destination = navController.getCurrentDestination();

        if (destination != null) {
            currentDestinationId = destination.getId();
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

        // The current id is passed as the expected destination, matching the chosen action's
        // source screen.
        SettingsNavigationHelper.navigateIfCurrent(navController, currentDestinationId, actionId, null);
    }

    @Override
    public final boolean isOnSettingsHome() {
        // Detached or hidden returns true, yet a missing current destination returns false.
        if (!isAdded()) return true;
        if (!isVisible()) return true;

        NavController navController = NavHostFragment.findNavController(this);

        NavDestination destination = navController.getCurrentDestination();
        return destination != null && destination.getId() == R.id.settingsFragment;
    }

    /**
     * Unlike isOnSubscriptionScreen, the success dialog gets no handler. The returned Runnable
     * calls navigateUp, which rechecks the guards when it runs, so it may do nothing if the
     * fragment is hidden by then.
     */
    @Override
    public final Runnable getSubscriptionHandler() {
        if (!isAdded()) return null;
        if (!isVisible()) return null;

        NavController navController = NavHostFragment.findNavController(this);

        Integer destinationId = null;

        NavDestination destination = navController.getCurrentDestination();

        if (destination != null) {
            destinationId = destination.getId();
        }

        return (destinationId != null && destinationId == R.id.subscriptionFragment) ||
                (destinationId != null && destinationId == R.id.manageSubscriptionFragment) ? (Runnable) this::navigateUp : null;
    }

    /**
     * Pops every screen above settings home. Does nothing when a guard fails or home is already
     * shown.
     */
    @Override
    public final void onSettingsLeave() {
        if (!isAdded()) return;
        if (!isVisible()) return;

        // With inclusive set to false, settingsFragment itself stays; if it is not on the back
        // stack, popBackStack returns false and nothing changes.
        NavHostFragment.findNavController(this).popBackStack(R.id.settingsFragment, false);
    }
}
