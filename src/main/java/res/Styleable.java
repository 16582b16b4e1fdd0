package res;

import com.clusterdev.hindikeyboard.R;

/** Attribute arrays of the key layouts, declared in res/values/attrs_flex.xml. */
public final class Styleable {
    /** Keyboard and Row elements: row heights, gaps, paddings, direction and justification. */
    public static final int[] Panel = R.styleable.Panel;
    /** Keyboard, Row, Key and Spacer elements, read by index (see attrs_flex.xml). */
    public static final int[] HostLayout_HLayout = R.styleable.HostLayout_HLayout;
    /** LazyView: its content layout. */
    public static final int[] LazyView = R.styleable.LazyView;
    /** DeshToolbar: icon, menu, show help and title, in that index order. */
    public static final int[] DeshToolbar = R.styleable.DeshToolbar;

    /** SettingsButtonItemView: action title, depends on, item visibility, setting name, setting type,
     * show action, show divider, subtitle and title, in that index order. */
    public static final int[] SettingsButtonItemView = R.styleable.SettingsButtonItemView;
    /** SettingsSwitchItemView: confirmation dialog message and title, depends on, item visibility,
     * require confirmation, setting name, setting type, show divider, show switch, subtitle, switch
     * checked, title and title start icon, in that index order. */
    public static final int[] SettingsSwitchItemView = R.styleable.SettingsSwitchItemView;
    /** Seek bar rows: item visibility, seek bar progress, setting name, setting type, show default
     * button, show divider, show seek bar, show switch, subtitle, switch checked and title. */
    public static final int[] SEEK_BAR_SETTING_ITEM = R.styleable.SeekBarSettingItemView;
    /** HighContrastThemeSelectionSwitchView: item visibility, setting name, setting type, show
     * switch, subtitle, switch checked and title, in that index order. */
    public static final int[] FeatureSettingItemView = R.styleable.FeatureSettingItemView;
    /** LayoutPickerMenuSelectionSwitchView: disabled image, enabled image, enabled label, setting
     * name, setting type, switch checked and title, in that index order. */
    public static final int[] LayoutPickerMenuEnable = R.styleable.LayoutPickerMenuEnable;

    private Styleable() {
    }
}
