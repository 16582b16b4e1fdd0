/*
 * Tracks soft keyboard visibility from layout changes of the card list and mirrors it into the
 * fragment's keyboard flag, shadow view and try-typing field.
 */
package app.home.layout;

import android.view.View;

import app.common2.ActivityUtils;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final HomeInputLayoutSelectorFragment fragment;

    public LayoutChangeListener(HomeInputLayoutSelectorFragment homeInputLayoutSelectorFragment) {
        this.fragment = homeInputLayoutSelectorFragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of the bottom edge can mean the keyboard was shown or hidden
        if (bottom != oldBottom) {
            HomeInputLayoutSelectorFragment homeInputLayoutSelectorFragment = this.fragment;
            // Visibility is checked on the root view, not on the view whose layout changed.
            boolean isKeyboardShown = ActivityUtils.isKeyboardVisible(homeInputLayoutSelectorFragment.binding.root);
            // This feeds the Compose card list through the fragment's keyboard state.
            homeInputLayoutSelectorFragment.isKeyboardShown.setValue(isKeyboardShown);
            homeInputLayoutSelectorFragment.binding.vShadow.setVisibility(isKeyboardShown ? View.VISIBLE : View.GONE);
            homeInputLayoutSelectorFragment.binding.etTryInputLayout.setVisibility(isKeyboardShown ? View.VISIBLE : View.GONE);
            // Hiding the keyboard clears the field, so text typed there is gone when the keyboard
            // closes and the field starts empty next time.
            if (!isKeyboardShown) {
                homeInputLayoutSelectorFragment.binding.etTryInputLayout.setText(null);
            }
        }
    }
}
