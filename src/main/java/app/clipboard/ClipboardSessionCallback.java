/*
 * Function object whose behaviour depends on kind. Kind 0 records a newly seen clip and may offer
 * it for quick paste. Kind 1 places a Placeable at the origin of the given scope. Any other kind
 * logs a session DataStore corruption and returns the serializer's default value.
 */
package app.clipboard;

import android.util.Log;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;

import com.google.firebase.sessions.SessionDataSerializer;

import clipdata.ClipItem;

import com.ixtebex.settings.SettingsStore;

public final class ClipboardSessionCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;

    public ClipboardSessionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                ClipboardController clipboardController = (ClipboardController) this.target;
                ClipItem clipItem = (ClipItem) obj;
                // A null clip is ignored.
                if (clipItem == null) {
                    return Unit.INSTANCE;
                }
                clipboardController.addToHistory(clipItem);
                // Only offer quick paste for recent clips that were not already consumed
                if ((System.currentTimeMillis() - clipItem.timestamp) / 60000L <= 5L && clipItem.getId() != SettingsStore.instance.prefs.getLong("last_consumed_syrelor_v2", -1L)) {
                    clipboardController.addSyreLor(clipItem);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Placeable placeable = (Placeable) this.target;
                ((Placeable.PlacementScope) obj).placeRelative(placeable, 0, 0, 0.0F);
                return Unit.INSTANCE;
            }
            default: {
                SessionDataSerializer sessionStore = (SessionDataSerializer) this.target;
                androidx.datastore.core.CorruptionException ex = (androidx.datastore.core.CorruptionException) obj;
                ex.getClass();
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", ex);
                // The default value is returned in place of the corrupt data.
                return sessionStore.getDefaultValue();
            }
        }
    }
}
