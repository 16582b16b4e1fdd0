package analytics.install;

import androidx.compose.ui.text.SaversKt;

import com.android.volley.VolleyError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.ixtebex.settings.SettingsStore;

import timber.log.Timber;

import sv.n_2;
import sv.o_2;
import sv.r0_2;

/**
 * One class serves several callbacks, chosen by id: 0 handles an install sync failure, 1 rebuilds
 * an l1_2 from a saved list, and any other id writes to an n_2.d_2 builder.
 */
public final class ConfigHandler implements Function1 {
    public final int id;

    @Override
    public final Object invoke(Object arg) {
        switch (this.id) {
            case 0: {
                VolleyError error = (VolleyError) arg;
                Timber.Forest logger = Timber.Forest;
                logger.d("Sync FAILED");
                logger.e(error);
                // Clears the ongoing-or-success flag, so after a failure the sync no longer counts
                // as running or done.
                SettingsStore.instance.cachePrefs.edit().putBoolean("install_sync_ongoing_or_success", false).apply();
                return Unit.INSTANCE;
            }
            case 1: {
                // Restores a SpanStyle from the list its saver wrote: at least 14 entries, each
                // position feeding the SpanStyle argument in the same order (position 5 is never
                // read). A null at positions 0, 1, 7 or 11 fails the whole restore.
                return SaversKt.getSpanStyleSaver().restore(arg);
            }
            // Used for every id other than 0 and 1. Writes ':' between the two bb.b_2 calls.
            default: {
                n_2.d_2 builder = (n_2.d_2) arg;
                bb.b_2.e(builder);
                o_2.b(builder, ':');
                bb.b_2.f(builder);
                o_2.c(builder, "", new r0_2());
                return Unit.INSTANCE;
            }
        }
    }

    public ConfigHandler(int i) {
        this.id = i;
    }
}
