package app.ui.binding;

import androidx.core.widget.NestedScrollView;

import com.ixtebex.settings.ui.SettingsSwitchItemView;

public final class SettingsSwitchBinding {
    public final SettingsSwitchItemView aksarNextShiftSwitch;

    public final SettingsSwitchItemView autoSpaceSwitch;

    /**
     * The root view is not kept, only the two switches. Both are final after construction.
     */
    public SettingsSwitchBinding(NestedScrollView rootView, SettingsSwitchItemView aksarNextShiftSwitch,
            SettingsSwitchItemView autoSpaceSwitch) {
        this.aksarNextShiftSwitch = aksarNextShiftSwitch;
        this.autoSpaceSwitch = autoSpaceSwitch;
    }
}
