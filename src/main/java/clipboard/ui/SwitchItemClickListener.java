/*
 * Routes a click by switchKind. 0 opens a clipboard row's extractions, and any other value toggles
 * a settings switch item through its static handler with the navigator. target and payload must
 * match the casts of the chosen branch.
 */
package clipboard.ui;

import android.view.View;

import clipmodel.ClipListItem;

import com.ixtebex.settings.ui.SettingsSwitchItemView;

import app.navigation.SettingsNavigator;

public final class SwitchItemClickListener implements View.OnClickListener {
    public final int switchKind;
    public final Object target;
    public final Object payload;

    public SwitchItemClickListener(Object target, int switchKind, Object payload) {
        this.switchKind = switchKind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (switchKind) {
            case 0:
                ClipboardItemBinder binder = (ClipboardItemBinder) target;
                ClipListItem clip = (ClipListItem) payload;
                // Same path as a long press on the row, so a tap here also logs and scrolls when
                // the highlight opens.
                binder.listener.showItemExtractions(clip);
                break;
            default:
                SettingsSwitchItemView switchItem = (SettingsSwitchItemView) target;
                SettingsNavigator navigator = (SettingsNavigator) payload;
                SettingsSwitchItemView.handleToggle(switchItem, navigator);
                break;
        }
    }
}
