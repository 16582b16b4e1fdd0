package app.remoteconfig;

import android.widget.CompoundButton;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AppConfigModel item;
    public final AppConfigAdapter AppConfigAdapter;
    public final int position;

    public ToggleListener(
            int position, AppConfigAdapter AppConfigAdapter, AppConfigModel AppConfigModel) {
        this.item = AppConfigModel;
        this.AppConfigAdapter = AppConfigAdapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        compoundButton.getClass();
        String value = String.valueOf(isChecked);
        // The boolean is compared as the text "true" or "false"; setting the switch to the state
        // already shown forwards nothing.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.item.currentValue, value)) {
            this.AppConfigAdapter.editListener.changeValue(this.item, value, this.position);
        }
    }
}
