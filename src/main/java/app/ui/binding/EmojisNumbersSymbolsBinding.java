package app.ui.binding;

import androidx.core.widget.NestedScrollView;

import com.ixtebex.settings.ui.SettingsSwitchItemView;

/**
 * Views of fragment_emojis_numbers_symbols that EmojisNumbersSymbolsFragment titles: the native
 * full stop and native numbers rows.
 */
public final class EmojisNumbersSymbolsBinding {
    public final SettingsSwitchItemView fullstopSwitch;
    public final SettingsSwitchItemView numbersSwitch;

    public EmojisNumbersSymbolsBinding(NestedScrollView root, SettingsSwitchItemView fullstopSwitch,
            SettingsSwitchItemView numbersSwitch) {
        this.fullstopSwitch = fullstopSwitch;
        this.numbersSwitch = numbersSwitch;
    }
}
