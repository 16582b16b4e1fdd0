/*
 * Binds the home screen layout into typed fields. The constructor is private, so inflate is the
 * only way to get a binding. inflate creates the layout with no parent, then finds seven views in
 * nested checks that each proceed only when the previous lookup succeeded. missingId is advanced
 * before each lookup, so the exception after the nesting names the first view that was missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixtebex.common.ui.AppEditText;
import com.ixtebex.common.ui.toolbar.DeshToolbar;
import com.ixtebex.home.components.HomeBottomNavigation;
import com.ixtebex.home.components.SwipeControllableViewPager;

/** Views of activity_home, the home screen of HomeActivity. */
public final class HomeActivityBinding {
    public final LinearLayout root;
    public final ConstraintLayout mainContainer;
    public final DeshToolbar toolbar;
    public final AppEditText editText;
    public final SwipeControllableViewPager viewPager;
    public final FloatingActionButton fab;
    public final Space bottomInsetSpace;
    public final HomeBottomNavigation bottomNavigation;

    private HomeActivityBinding(LinearLayout root, ConstraintLayout mainContainer, DeshToolbar toolbar, AppEditText editText,
            SwipeControllableViewPager viewPager, FloatingActionButton fab, Space bottomInsetSpace,
            HomeBottomNavigation bottomNavigation) {
        this.root = root;
        this.mainContainer = mainContainer;
        this.toolbar = toolbar;
        this.editText = editText;
        this.viewPager = viewPager;
        this.fab = fab;
        this.bottomInsetSpace = bottomInsetSpace;
        this.bottomNavigation = bottomNavigation;
    }

    /** Inflates without a parent; a missing view is reported by its resource name. */
    public static HomeActivityBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false means the root gets no layout params from a parent and
        // is attached nowhere until the caller adds it.
        View root = inflater.inflate(R.layout.activity_home, null, false);
        // Each lookup passes its R.id literal while missingId is set to the same value, so the two
        // must be changed together or the message will name the wrong view; for example, if the
        // fab is missing, missingId holds R.id.fab at the throw.
        int missingId = R.id.mainContainer;
        ConstraintLayout mainContainer = ViewBindings.findChildViewById(root, R.id.mainContainer);
        if (mainContainer != null) {
            missingId = R.id.toolbar;
            DeshToolbar toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
            if (toolbar != null) {
                missingId = R.id.editText;
                AppEditText editText = ViewBindings.findChildViewById(root, R.id.editText);
                if (editText != null) {
                    missingId = R.id.viewPager;
                    SwipeControllableViewPager viewPager = ViewBindings.findChildViewById(root, R.id.viewPager);
                    if (viewPager != null) {
                        missingId = R.id.fab;
                        FloatingActionButton fab = ViewBindings.findChildViewById(root, R.id.fab);
                        if (fab != null) {
                            missingId = R.id.bottomInsetSpace;
                            Space bottomInsetSpace = ViewBindings.findChildViewById(root, R.id.bottomInsetSpace);
                            if (bottomInsetSpace != null) {
                                missingId = R.id.bottomNavigation;
                                HomeBottomNavigation bottomNavigation = ViewBindings.findChildViewById(root, R.id.bottomNavigation);
                                if (bottomNavigation != null) {
                                    // Reached only when all seven lookups succeeded; the root must
                                    // be a LinearLayout or the cast throws ClassCastException.
                                    return new HomeActivityBinding((LinearLayout) root, mainContainer, toolbar, editText,
                                            viewPager, fab, bottomInsetSpace, bottomNavigation);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null, so missingId names the view that was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
