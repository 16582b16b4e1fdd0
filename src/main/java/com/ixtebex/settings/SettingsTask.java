/*
 * Runs one of two small jobs chosen by taskType: 0 detects the user's country from telephony and
 * caches it in SettingsStore's cachePrefs, and any other value hides the keyboard toast. The
 * country step tries the SIM first and the network second, upper-casing the code before storing
 * it.
 */
package com.ixtebex.settings;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ixtebex.keyboardtoast.KeyboardToastView;

import java.util.Locale;

import app.toast.KeyboardToast;

public final class SettingsTask implements Runnable {

    public final int taskType;

    public SettingsTask(int taskType) {
        this.taskType = taskType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                // Stores the SIM country code, falling back to the network country code.
                SettingsStore settingsStore = SettingsStore.instance;
                String str = "";
                // Telephony errors are swallowed so a failed lookup falls through to the next
                // source; a SIM code such as "in" is stored as "IN".
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) settingsStore.appContext.getSystemService("phone");
                    if (telephonyManager != null) {
                        String simCountryIso = telephonyManager.getSimCountryIso();
                        if (simCountryIso != null) {
                            str = simCountryIso.toUpperCase(Locale.ROOT);
                        }
                    }
                } catch (Exception unused) {
                }
                // The network country is tried only when the SIM lookup gave an empty result or
                // failed.
                if (str.isEmpty()) {
                    try {
                        Context context = settingsStore.appContext;
                        TelephonyManager telephonyManager2 = (TelephonyManager) context.getSystemService("phone");
                        if (telephonyManager2 != null) {
                            str = telephonyManager2.getNetworkCountryIso();
                            if (str != null) {
                                str = str.toUpperCase(Locale.ROOT);
                            } else {
                                str = "";
                            }
                        }
                    } catch (Exception unused2) {
                    }
                }
                // Nothing is written when both sources are empty, so any earlier sim_country value
                // stays.
                if (!str.isEmpty()) {
                    settingsStore.cachePrefs.edit().putString("sim_country", str).apply();
                    return;
                }
                return;
            default:
                int toastState = KeyboardToastView.toastState;
                KeyboardToast.hide();
                return;
        }
    }
}
