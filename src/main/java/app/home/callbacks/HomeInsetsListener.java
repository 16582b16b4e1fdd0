package app.home.callbacks;



import app.ui.extensions.ViewExtensionsKt;

import com.ixtebex.home.HomeActivity;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import insets.InsetsListener;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

/**
 * Uses target differently per method: applyWindowInsets treats it as a HomeActivity, and e either
 * passes it on or returns it unchanged.
 */
public final class HomeInsetsListener implements InsetsListener, com.google.firebase.components.ComponentFactory {
    public final int variant;
    public final Object target;

    public HomeInsetsListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    // The content takes the top and side insets; the bottom inset goes to the
    // navigation bar padding and to the spacer below it.
    @Override
    public void applyWindowInsets(int left, int top, int right, int bottom) {
        // The cast ignores variant, so a target that is not a HomeActivity throws
        // ClassCastException here.
        HomeActivity activity = (HomeActivity) this.target;
        activity.binding.mainContainer.setPadding(left, top, right, 0);
        activity.binding.bottomNavigation.setPadding(0, 0, 0, bottom);
        ViewExtensionsKt.setLayoutHeight(activity.binding.bottomInsetSpace, bottom);
    }

    @Override
    public Object create(ComponentContainer container) {
        // Variant 1 passes target and container to RemoteConfigRegistrar.getRemoteConfigComponent; every other variant
        // returns target as it is.
        switch (variant) {
            case 1:
                return RemoteConfigRegistrar.getRemoteConfigComponent((Qualified) target, container);
            default:
                return target;
        }
    }
}
