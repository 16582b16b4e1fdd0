package app.clipboard;

import android.util.Log;

import androidx.compose.ui.layout.u_2;

import au.h0_2;

import us.f0_2;
import us.g0_2;

import clipdata.ClipItem;

import com.ixtebex.settings.SettingsStore;

/**
 * kind picks the branch and how target and the argument are cast; a mismatched pair throws
 * ClassCastException.
 */
public final class ClipboardSessionCallback implements ou.l_2 {
    public final int kind;
    public final Object target;

    public ClipboardSessionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.kind) {
            case 0: {
                ClipboardController clipboardController = (ClipboardController) this.target;
                ClipItem clipItem = (ClipItem) obj;
                if (clipItem == null) {
                    return h0_2.a;
                }
                // Every non-null clip reaches history, before the age and consumed checks.
                clipboardController.addToHistory(clipItem);
                // Only offer quick paste for recent clips that were not already consumed
                if ((System.currentTimeMillis() - clipItem.timestamp) / 60000L <= 5L && clipItem.getId() != SettingsStore.instance.prefs.getLong("last_consumed_syrelor_v2", -1L)) {
                    clipboardController.addSyreLor(clipItem);
                }
                return h0_2.a;
            }
            case 1: {
                u_2 placeable = (u_2) this.target;
                u_2.a_2.v((u_2.a_2) obj, placeable, 0, 0);
                return h0_2.a;
            }
            default: {
                // Any other kind logs the corruption and returns a new f0_2 built from
                // sessionStore instead of failing.
                g0_2 sessionStore = (g0_2) this.target;
                k4.c_2 ex = (k4.c_2) obj;
                ex.getClass();
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", ex);
                return new f0_2(sessionStore.a.a(null), null, null);
            }
        }
    }
}
