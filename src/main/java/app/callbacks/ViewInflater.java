package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.internal.FeatureManager;

import com.facebook.appevents.eventdeactivation.EventDeactivationManager;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.List;

public final class ViewInflater implements FeatureManager.Callback {

    /** Context the held layout is inflated with (the themed keyboard context). */
    public Context context;
    /** The layout the held view comes from. */
    public int layoutId;
    /** The inflated view, or null before {@link #inflate()}. */
    public View view;

    /** Holds one layout to be inflated with context; see {@link #inflate()}. */
    public ViewInflater(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /** Inflates the held layout without a parent, replacing any view inflated before. */
    public void inflate() {
        view = LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    /** The held view, inflated on first use. */
    public View getView() {
        if (view == null) {
            inflate();
        }
        return view;
    }

    /**
     * Uses the parent's context, so the parent's theme applies. root and attachToRoot are passed
     * through unchanged.
     */
    public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static void savePreference(SharedPreferences prefs, String key, boolean value) {
        // apply() writes to disk asynchronously and reports no error.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static boolean isNonNull(List list) {
        return list != null;
    }

    @Override
    public void onCompleted(boolean enabled) {
        // Only an enabled feature starts tracking. A disabled one does nothing here.
        if (enabled) {
            EventDeactivationManager manager = EventDeactivationManager.INSTANCE;
            // Skips EventDeactivationManager once CrashShield has recorded it as crashing.
            if (!CrashShieldHandler.isObjectCrashing(EventDeactivationManager.class)) {
                try {
                    // enable() sets enabled before it loads its rules, so enabled stays true even if that throws.
                    EventDeactivationManager.enable();
                } catch (Throwable error) {
                    // The error is handed to CrashShield instead of propagating from the lifecycle
                    // callback.
                    CrashShieldHandler.handleThrowable(error, EventDeactivationManager.class);
                }
            }
        }
    }

}
