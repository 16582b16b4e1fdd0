package app.ui.binding;

import androidx.core.widget.NestedScrollView;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

import com.ixtebex.settings.ui.SettingsSwitchItemView;

public final class SettingsSwitchBinding {
    public final SettingsSwitchItemView aksarNextShiftSwitch;

    public final SettingsSwitchItemView autoSpaceSwitch;

    /**
     * The layout's two switches in layout order (ids firstSwitch and secondSwitch); the same views as
     * aksarNextShiftSwitch and autoSpaceSwitch.
     */
    public final SettingsSwitchItemView firstSwitch;

    public final SettingsSwitchItemView secondSwitch;

    /**
     * The root view is not kept, only the two switches. Both are final after construction.
     */
    public SettingsSwitchBinding(NestedScrollView rootView, SettingsSwitchItemView aksarNextShiftSwitch,
            SettingsSwitchItemView autoSpaceSwitch) {
        this.aksarNextShiftSwitch = aksarNextShiftSwitch;
        this.autoSpaceSwitch = autoSpaceSwitch;
        this.firstSwitch = aksarNextShiftSwitch;
        this.secondSwitch = autoSpaceSwitch;
    }

    /**
     * Binds a layout whose root is a NestedScrollView holding the switches firstSwitch and
     * secondSwitch (fragment_vibration_sound). A missing switch throws a NullPointerException naming
     * its id.
     */
    public static SettingsSwitchBinding bind(View rootView) {
        int id = R.id.firstSwitch;
        SettingsSwitchItemView firstSwitch = ViewBindings.findChildViewById(rootView, id);
        if (firstSwitch != null) {
            id = R.id.secondSwitch;
            SettingsSwitchItemView secondSwitch = ViewBindings.findChildViewById(rootView, id);
            if (secondSwitch != null) {
                return new SettingsSwitchBinding((NestedScrollView) rootView, firstSwitch, secondSwitch);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
