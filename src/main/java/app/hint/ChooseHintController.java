/*
 * Holds the state of the hint that leads the user to the system input method chooser: the host
 * activity, the callbacks fired on dismissal, and whether a video hint is used. The video decision
 * is made once in the constructor, from a remote config URL, the device manufacturer, system
 * properties and the SDK level, and it is kept in a final field. hintState starts at
 * WAITING_FOR_CHOOSER_OPEN and is changed from outside, for example by the continue action in
 * ChooseHintActions.
 */
package app.hint;

import android.os.Build;
import android.text.TextUtils;

import com.ixtebex.settings.SettingsStore;

import app.common2.ActivityUtilsHolder;
import app.common2.Manufacturer;

import evnefen.ChooseHintCallbacks;
import app.evnefen.EvneFenActivity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.remoteconfig.AppConfig;

public final class ChooseHintController {
    public boolean hintShown;
    public ChooseHintState hintState;
    public final EvneFenActivity host;
    public final ChooseHintCallbacks hintCallbacks;
    public final boolean xiaomiVideoEnabled;
    public final String xiaomiVideoUrl;

    public enum ChooseHintState {
        WAITING_FOR_CHOOSER_OPEN,
        HAS_OPENED_CHOOSER_WAITING_FOR_FOCUS_LOSS,
        HAS_OPENED_CHOOSER_WAITING_FOR_FOCUS_REGAIN;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<ChooseHintState> getEntries() {
            return $ENTRIES;
        }
    }

    public ChooseHintController(EvneFenActivity host, ChooseHintCallbacks hintCallbacks) {
        this.host = host;
        this.hintCallbacks = hintCallbacks;
        // The URL is read only at construction, so a later config change does not alter
        // xiaomiVideoEnabled for this controller.
        String xiaomiVideoUrl = AppConfig.getString2("xiaomi_choose_hint_video_url");
        this.xiaomiVideoUrl = xiaomiVideoUrl;
        Manufacturer.Companion.getClass();
        boolean z = false;
        // The video hint needs all of these: a Xiaomi device, at least one of the two ROM version
        // properties (HyperOS, MIUI) non-empty, SDK 29 through 35, and a non-empty URL.
        if (Manufacturer.Companion.getCurrent() == Manufacturer.XIAOMI) {
            SettingsStore settingsStore = SettingsStore.instance;
            if (!TextUtils.isEmpty(ActivityUtilsHolder.getSystemProperty("ro.mi.os.version.name")) || (!TextUtils.isEmpty(ActivityUtilsHolder.getSystemProperty("ro.miui.ui.version.name")))) {
                int sdkInt = Build.VERSION.SDK_INT;
                if (29 <= sdkInt && sdkInt < 36 && xiaomiVideoUrl.length() > 0) {
                    z = true;
                }
            }
        }
        this.xiaomiVideoEnabled = z;
        // Each new controller starts the flow from the first state, whatever earlier controllers
        // reached.
        this.hintState = ChooseHintState.WAITING_FOR_CHOOSER_OPEN;
    }
}
